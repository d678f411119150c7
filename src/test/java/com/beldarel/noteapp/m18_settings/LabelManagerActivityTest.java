/*
 * Drives LabelManagerActivity through SearchSteps, which is created before each test and stopped
 * after it. SearchSteps supplies the search fragment, the front activity and helpers for adding
 * notes, tapping and finding text. Each test first adds notes with labels, then opens the manager
 * from the search tab icon or from the editor's label popup. The checks read the screen rows
 * together with the stored data: LabelViewsController's label list, each note's labelJson in the
 * record DAO, and the wait-upload records queued with action type 2.
 */
package com.beldarel.noteapp.m18_settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.beldarel.noteapp.R;
import com.beldarel.noteapp.greendao.entity.RecordInfoEntity;
import com.beldarel.noteapp.greendao.entity.WaitUploadRecordInfoEntity;
import com.beldarel.noteapp.m04_search.SearchAllActivity;
import com.beldarel.noteapp.m04_search.SearchSteps;
import com.beldarel.noteapp.m05_editor.EditorActivity;
import com.beldarel.noteapp.m05_editor.widget.LabelEntity;
import com.beldarel.noteapp.m05_editor.widget.LabelViewsController;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import dao.DaoManager;

/** The label manager, opened from the 搜索 tab's icon or the editor's label popup. */
@RunWith(RobolectricTestRunner.class)
public class LabelManagerActivityTest {
    private SearchSteps steps;

    @Before
    public void start() throws Exception {
        steps = new SearchSteps();
    }

    @After
    public void stop() {
        steps.stop();
    }

    /**
     * Runs 500 ms so the manager is the front activity before the cast.
     */
    private LabelManagerActivity open() throws Exception {
        steps.fragment.labelManagerIcon.performClick();
        steps.run(500);
        return (LabelManagerActivity) steps.front;
    }

    /** The list row showing this label. */
    private View row(String label) {
        // Measures and lays out the list at 1080 wide and at most 20000 tall, so every row is
        // bound before searching. It then climbs from the matching view to the list's direct
        // child. When the label is missing it returns null, which the delete test relies on.
        RecyclerView list = ((LabelManagerActivity) steps.front).binding.labelList;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 20000);
        View v = steps.find(list, label);
        while (v != null && v.getParent() != list) v = (View) v.getParent();
        return v;
    }

    /**
     * Linear scan of the stored labels; gives null when no label has that text.
     */
    private LabelEntity stored(String label) {
        for (LabelEntity l : LabelViewsController.getLabelList()) if (l.getContent().equals(label)) return l;
        return null;
    }

    private String labelsOf(RecordInfoEntity note) {
        // Reloads the note by TmpId from the DAO, so the check sees the rewritten JSON and not the
        // in-memory entity.
        return DaoManager.getInstance().getRecordInfoDao().query(com.beldarel.noteapp.greendao.gen.RecordInfoEntityDao.Properties.TmpId.eq(note.getTmpId())).get(0).getLabelJson();
    }

    private boolean queued(RecordInfoEntity note, String labelJson) {
        for (WaitUploadRecordInfoEntity w : DaoManager.getInstance().getWaitUploadRecordInfoDao().queryAll()) {
            // A match needs the same note, action type 2 and exactly the given label JSON string.
            if (w.getTmpId() == note.getTmpId() && w.getActionType() == 2 && labelJson.equals(w.getLabelJson())) return true;
        }
        return false;
    }

    private void pickColour(int index) throws Exception {
        // The colour list sits in the dialog, so it is looked up through the front activity's
        // decor view.
        steps.tapItem((RecyclerView) steps.front.getWindow().getDecorView().findViewById(R.id.rvLabelColor), index);
    }

    @Test
    public void listsLabelsWithColoursAndCountsAndAddsOne() throws Exception {
        steps.addNote("coffee", false, "开发票");
        LabelManagerActivity a = open();
        View row = row("开发票");
        assertEquals("1条笔记", ((TextView) row.findViewById(R.id.tvCountHint)).getText().toString());
        // Index 1 of selectedColor is compared with the card background; the add step below checks
        // the same index against a rainbow colour's background.
        assertEquals(stored("开发票").getSelectedColor()[1], ((CardView) row.findViewById(R.id.cardLabel)).getCardBackgroundColor().getDefaultColor());

        a.binding.addButtonContainer.performClick();
        steps.run(500);
        ((EditText) a.getWindow().getDecorView().findViewById(R.id.edt)).setText("旅行");
        pickColour(2);
        steps.tap("添加");
        LabelViewsController.RainbowColor colour = LabelViewsController.getRainbowColorList().get(2);
        assertEquals(colour.getBackgroundColor(), stored("旅行").getSelectedColor()[1]);
        assertEquals("0条笔记", ((TextView) row("旅行").findViewById(R.id.tvCountHint)).getText().toString());
    }

    @Test
    public void renamingAndRecolouringRewritesTheNotesLabels() throws Exception {
        RecordInfoEntity n1 = steps.addNote("list", false, "购物", "日记");
        RecordInfoEntity n2 = steps.addNote("list 2", false, "购物");
        open();
        row("购物").findViewById(R.id.ivEdit).performClick();
        steps.run(500);
        // The edit dialog states how many notes use the label, here 2.
        assertTrue(steps.shows("有2条笔记引用此标签，如果修改此标签，则这些笔记的相应标签也将同步修改。"));
        ((EditText) steps.front.getWindow().getDecorView().findViewById(R.id.edt)).setText("买菜");
        pickColour(3);
        steps.tap("修改");
        steps.run(1000);

        assertEquals(null, stored("购物"));
        assertEquals(LabelViewsController.getRainbowColorList().get(3).getBackgroundColor(), stored("买菜").getSelectedColor()[1]);
        // The renamed label keeps its place, ahead of the untouched "日记".
        assertEquals("[\"买菜\",\"日记\"]", labelsOf(n1));
        assertEquals("[\"买菜\"]", labelsOf(n2));
        assertTrue(queued(n1, "[\"买菜\",\"日记\"]") && queued(n2, "[\"买菜\"]"));
        assertEquals("2条笔记", ((TextView) row("买菜").findViewById(R.id.tvCountHint)).getText().toString());
    }

    @Test
    public void deletingAsksWithTheNoteCountAndDropsTheLabelFromTheNotes() throws Exception {
        RecordInfoEntity n1 = steps.addNote("passwords", false, "账号密码", "身份证");
        open();
        row("账号密码").findViewById(R.id.ivDelete).performClick();
        steps.run(500);
        assertTrue(steps.shows("确认删除标签【账号密码】吗？\n有1条笔记引用此标签，如果删除此标签，则这些笔记的相应标签也将删除。"));
        steps.tap("确定");
        steps.run(1000);

        assertEquals(null, stored("账号密码"));
        // After the delete, row() no longer finds the label in the list.
        assertEquals(null, row("账号密码"));
        assertEquals("[\"身份证\"]", labelsOf(n1));
        assertTrue(queued(n1, "[\"身份证\"]"));
    }

    @Test
    public void theEditorsLabelPopupOpensIt() throws Exception {
        // Reaches the manager the other way: search for a note without labels, open it in the
        // editor, open its label popup and follow the manager link.
        steps.addNote("label popup", false);
        steps.fragment.getView().findViewById(R.id.clSearchArea).performClick();
        steps.run(500);
        ((SearchAllActivity) steps.front).binding.titleEdit.setText("label popup");
        steps.run(500);
        steps.tapItem(((SearchAllActivity) steps.front).binding.recyclerView, 0);
        assertTrue(steps.front instanceof EditorActivity);
        steps.front.findViewById(R.id.btnLabel).performClick();
        steps.run(500);
        steps.front.getWindow().getDecorView().findViewById(R.id.tvManagerLabelGo).performClick();
        steps.run(500);
        assertTrue(steps.front instanceof LabelManagerActivity);
        // The manager shows its list and not the empty placeholder.
        assertFalse(steps.shows("暂无数据哦"));
    }
}
