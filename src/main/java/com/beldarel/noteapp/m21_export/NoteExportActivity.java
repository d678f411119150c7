/*
 * Exports a note draft to a markdown, txt or pdf file under the public Documents folder. A caller
 * uses launch, which parks the DraftSnapshot in the AccountStatus cache and puts only the action
 * id in the Intent; initView reads both back and calls startExport. startExport checks storage
 * permission, switches the UI to the converting area and runs exportNote. exportNote builds text
 * with buildMarkdown or buildTxt, writes it, may convert the markdown to pdf, and reports through
 * ExportCallback three seconds later on the main thread. onResume retries while the screen is
 * still in its initial state, and onActivityResult retries after most results, so an export can
 * start once the user grants permission.
 */
package com.beldarel.noteapp.m21_export;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;

import app.account.AccountStatus;
import app.editor.RecordContents;
import app.permission.PermissionHelper;
import app.toast.ToastHelper;
import app.upload.task.CloudUploader;
import fenlarex.DraftSnapshot;
import pdf.PdfConverter;
import time.TimeProvider;
import app.util2.DelayHelper;

import com.blankj.utilcode.util.TimeUtils;
import com.beldarel.noteapp.common.BaseActivityViewBinding;
import com.beldarel.noteapp.common.widget.dialog.DialogHelper;
import com.beldarel.noteapp.databinding.ActivityNoteExportBinding;
import com.beldarel.noteapp.m05_editor.widget.RecordEditContentItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Writer;
import java.util.Date;
import java.util.List;

/**
 * 导出记录页面
 */
public class NoteExportActivity extends BaseActivityViewBinding<ActivityNoteExportBinding> {

    /**
     * Intent extra holding businessActionId; initView falls back to 1 (markdown) when it is
     * missing.
     */
    public static final String extraActionIdKey = "EXTRA_ACTION_ID";

    /**
     * Cache key, not an Intent extra: launch stores the snapshot in AccountStatus under this key
     * and initView reads it back.
     */
    public static final String extraEditorSnapshotKey = "EXTRA_EDITOR_SNAPSHOT_INFO";
    /**
     * Selects the export format; exportNote treats 2 as txt, 1 as markdown only, and any other
     * value as markdown followed by pdf.
     */
    public int businessActionId = 1;// 1markdown 2txt 3pdf
    /**
     * Values of uiState; updateUiState maps each of them to one visible area of the layout.
     */
    public static final int STATE_INITIAL = 0; // 初始加载
    public static final int STATE_CONVERTING = 1; // 转换中
    public static final int STATE_DONE = 2; // 转换完成
    /**
     * Output folder and file path, both set only by showExportSuccess once an export succeeds;
     * null before that.
     */
    public String exportDirPath;

    public String exportFilePath;

    /**
     * Draft to export, read from the cache in initView; it stays null if the cache entry is gone,
     * and exportNote then fails.
     */
    public DraftSnapshot snapshot = null;

    /**
     * Starts the export screen. Because the snapshot travels through the AccountStatus cache
     * rather than the Intent, exportNote fails with the no-content message if the entry is gone by
     * the time initView reads it.
     */
    public static void launch(Activity activity, int businessActionId, DraftSnapshot snapshot) {
        Intent intent = new Intent(activity, NoteExportActivity.class);
        intent.putExtra(extraActionIdKey, businessActionId);
        AccountStatus.putCache(extraEditorSnapshotKey, snapshot, 1000 * 60 * 60); // 1000 * 60 * 60 为1小时
        activity.startActivity(intent);
    }

    /**
     * Last state passed to updateUiState; onResume reads it to decide whether to retry.
     */
    public int uiState = STATE_INITIAL;
    /**
     * Set true at the end of initView; onResume checks it.
     */
    public boolean initialized = false;


    @Override
    public ActivityNoteExportBinding inflateBinding(LayoutInflater inflater) {
        return ActivityNoteExportBinding.inflate(inflater);
    }

    @Override
    public void initView() {
        super.initView();
        // A missing extra defaults to 1, which matches the field's initial markdown value.
        businessActionId = getIntent().getIntExtra(extraActionIdKey, 1);
        // The cast expects launch to have stored a DraftSnapshot; a missing entry yields null.
        snapshot = (DraftSnapshot)AccountStatus.getCache(extraEditorSnapshotKey);
        String title = "导出";
        // Ids other than 1, 2 and 3 keep the generic title.
        switch (businessActionId) {
            case 1:
                title = "导出到markdown文件";
                break;
            case 2:
                title = "导出到txt文件";
                break;
            case 3:
                title = "导出到pdf文件";
                break;
        }
        binding.appBarView.setTitle(title);
        binding.appBarView.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The permission button asks again; the grant is picked up by onResume or
        // onActivityResult, which call startExport.
        binding.grantButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestStoragePermission();
            }
        });
        // Passes false so that opening the screen without permission does not prompt by itself;
        // the user starts the request from grantButton.
        startExport(false);
        initialized = true;
    }

    /**
     * @param requestPermissionFlag 没有权限时是否申请权限
     */
    public final void startExport(boolean requestPermissionFlag) {
        // Does nothing when permission is missing and requestPermissionFlag is false; every call
        // in this class passes false. With permission it shows the converting area and exports. On
        // error, a dialog is shown whose confirm button closes the screen, and uiState stays
        // converting.
        if (hasStoragePermission()) {
            updateUiState(STATE_CONVERTING);
            // 导出
            exportNote(new ExportCallback() {
                @Override
                public void onSuccess(String filePath, String exportFileFullPath) {
                    // Switches to the result area before its message and button are filled in.
                    updateUiState(STATE_DONE);
                    showExportSuccess(filePath, exportFileFullPath);
                }

                @Override
                public void onError(String errorMsg) {
                    DialogHelper.showConfirmDialog(getActivity(), "温馨提示", "转换失败，请重试",
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    finish();
                                }
                            });
                }
            });
        } else if (requestPermissionFlag) {
            // Shows the permission area before asking, so the request has its explanation on
            // screen.
            updateUiState(STATE_INITIAL);
            requestStoragePermission();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that PermissionHelper.isSettingsResult recognizes end here without a retry;
        // every other result retries the export without prompting.
        if (PermissionHelper.isSettingsResult(requestCode, resultCode, data)) {
            return;
        }
        startExport(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skips resumes before initView has run, since the snapshot, action id and listeners are
        // not set up yet.
        if (!initialized) {
            return;
        }
        // Only the initial state retries. Once converting or done, a resume would otherwise start
        // a second export into a new timestamped folder.
        if (uiState == STATE_INITIAL) {
            // 仍处于初始状态时，重新判断条件执行导出
            startExport(false);
        }
    }

    public final void requestStoragePermission() {
        // From Android 11 (VERSION_CODES.R) all-files access is requested instead of the storage
        // permission; hasStoragePermission checks the same split, so the two must stay in step.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            PermissionHelper.requestAllFilesAccess(getActivity(), "导出笔记到文件功能");
        } else {
            PermissionHelper.requestStoragePermission(getActivity(), "导出笔记到文件功能");
        }
    }

    public final boolean hasStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return PermissionHelper.hasAllFilesAccess(getActivity());
        } else {
            return PermissionHelper.hasStoragePermissions(getActivity());
        }
    }

    /**
     * Any value other than converting or done, including STATE_INITIAL, shows the permission area.
     */
    public final void updateUiState(int state) {
        uiState = state;
        if (state == STATE_CONVERTING) {
            binding.permissionArea.setVisibility(View.GONE);
            binding.exportingArea.setVisibility(View.VISIBLE);
            binding.exportResultArea.setVisibility(View.GONE);
        } else if (state == STATE_DONE) {
            binding.permissionArea.setVisibility(View.GONE);
            binding.exportingArea.setVisibility(View.GONE);
            binding.exportResultArea.setVisibility(View.VISIBLE);
        } else {
            binding.permissionArea.setVisibility(View.VISIBLE);
            binding.exportingArea.setVisibility(View.GONE);
            binding.exportResultArea.setVisibility(View.GONE);
        }
    }

    /**
     * Keeps both paths in fields and wires the open-folder button to the exported file's parent
     * folder.
     */
    public final void showExportSuccess(String filePath, String exportFileFullPath) {
        exportDirPath = filePath;
        exportFilePath = exportFileFullPath;
        binding.resultMessage.setText("导出文件：" + exportFileFullPath);
        // 打开文件夹
        binding.openFolderButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                File file = new File(exportFileFullPath);
                // Opens the folder as a file Uri with the resource/folder type; if no app handles
                // it, startActivity throws and a toast is shown instead.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                Uri uri = android.net.Uri.fromFile(file.getParentFile());
                intent.setDataAndType(uri, "resource/folder");
                try {
                    startActivity(intent);
                } catch (Exception e) {
                    ToastHelper.showToastText("没有找到可以打开文件夹的应用");
                }
            }
        });
    }

    /**
     * 导出
     *
     * @param callback 导出结果回调
     */
    public final void exportNote(ExportCallback callback) {
        // A null snapshot fails after the usual three-second delay, before any folder is created.
        if (snapshot == null) {
            notifyFailureDelayed(callback, "笔记内容已失效");
            return;
        }
        // 导出目录
        File documentsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS);
        if (!documentsDir.exists()) {
            documentsDir.mkdirs();
        }
        // Files go under Documents in a fixed two-level app folder, then in a per-day folder and a
        // per-export folder built below.
        File filedir = new File(documentsDir.getAbsoluteFile() + File.separator + "轻语记" + File.separator + "笔记导出" + File.separator);
        if (!filedir.exists()) {
            filedir.mkdirs();
        }

        File exportFile = null;
        String newCacheDir = "";
        {
            // The time comes from TimeProvider's clock, and one instant feeds both the day folder
            // and the time suffix.
            Date ddNow = new Date(TimeProvider.getInstance().getClock().currentTimeMillis());
            ddNow.getTime();
            // Path separators in the title become '_' so the title cannot add directory levels; an
            // empty title becomes 无标题. Example: title a/b exported at 14:05:09 gives the folder
            // a_b_14点05分09秒导出 inside that day's folder.
            String titleStr = (TextUtils.isEmpty(snapshot.title) ? "无标题" : snapshot.title).replace(File.separatorChar, '_');
            String nowDate = TimeUtils.date2String(ddNow, "yyyy年MM月dd日");
            String nowTitle = TimeUtils.date2String(ddNow, "HH点mm分ss秒");
            newCacheDir = filedir.getAbsoluteFile() + File.separator + nowDate + File.separator + titleStr + "_" + nowTitle + "导出" + File.separator;
            // 导出目录
            exportFile = new File(newCacheDir);
            // mkdirs also creates the day folder when this is the first export of the day.
            if (!exportFile.exists()) {
                exportFile.mkdirs();
            }
            // Txt export writes only TXT_<title>.txt and stops; images copied by buildTxt sit in
            // the images folder next to it.
            if (businessActionId == 2) {
                StringBuilder sb = buildTxt(RecordContents.parseItems(snapshot.contentJson), exportFile);
                // 判断是否有内容
                if (TextUtils.isEmpty(sb)) {
                    notifyFailureDelayed(callback, "导出txt失败");
                    return;
                }
                // txt文件
                String txtName = "TXT_" + titleStr + ".txt";
                File txtFile = new File(exportFile, txtName);
                try {
                    Writer writer = new FileWriter(txtFile);
                    writer.write(sb.toString());
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    callback.onError("TXT:" + e.getMessage());
                    return;
                }
                notifySuccessDelayed(callback, exportFile, txtFile);
                return;
            }

            // markdown
            StringBuilder sb = buildMarkdown(RecordContents.parseItems(snapshot.contentJson), exportFile);
            // 判断是否有内容
            if (TextUtils.isEmpty(sb)) {
                notifyFailureDelayed(callback, "导出markdown失败");
                return;
            }

            // markdown文件
            String mdName = "MD_" + titleStr + ".md";
            // Markdown is written for every id except 2, because the pdf path converts from this
            // file.
            File mdFile = new File(exportFile, mdName);
            try {
                Writer writer = new FileWriter(mdFile);
                writer.write(sb.toString());
                writer.close();
            } catch (IOException e) {
                e.printStackTrace();
                notifyFailureDelayed(callback, "MD:" + e.getMessage());
                return;
            }
            // Markdown-only export ends here; the .md file and the images folder are the result.
            if (businessActionId == 1) {
                notifySuccessDelayed(callback, exportFile, mdFile);
                return;
            }

            // 生成pdf
            try {
                String pdfName = "PDF_" + titleStr + ".pdf";
                File pdfFile = new File(exportFile, pdfName);
                // PdfConverter reads the markdown file written above, so that file and its images
                // stay next to the pdf; any exception becomes a delayed failure with a PDF:
                // prefix.
                new PdfConverter(this).convert(mdFile.getAbsolutePath(), pdfFile.getAbsolutePath());
                notifySuccessDelayed(callback, exportFile, pdfFile);
                return;
            } catch (Exception e) {
                e.printStackTrace();
                notifyFailureDelayed(callback, "PDF:" + e.getMessage());
                return;
            }
        }
    }

    /**
     * 构造markdown文本
     *
     * @param editContents 原始内容
     * @param exportDir    导出路径，用于存放图片
     * @return markdown文本
     */
    public final StringBuilder buildMarkdown(List<RecordEditContentItem> editContents, File exportDir) {
        // Joins items with a newline before every item after the first, so there is no trailing
        // newline; items of an unknown content type add only that separator. Example: text a, a
        // checked checkbox b and a serial_no item of type 1 with sort code 1 and text c give the
        // three lines a, - [x]b and 1. c.
        StringBuilder htmlStringBuilder = new StringBuilder();
        int imageIndex = 0;
        for (int index = 0; index < editContents.size(); index++) {
            if (index > 0) {
                htmlStringBuilder.append("\n"); // 换行
            }
            RecordEditContentItem itemModel = editContents.get(index);
            if (itemModel.getContentType().equalsIgnoreCase("text")) {
                htmlStringBuilder.append(itemModel.getText());
            } else if (itemModel.getContentType().equalsIgnoreCase("checkbox")) {
                if (itemModel.isCheckStatus()) {
                    htmlStringBuilder.append("- [x]");
                } else {
                    htmlStringBuilder.append("- [ ]");
                }
                htmlStringBuilder.append(itemModel.getText());
            } else if (itemModel.getContentType().equalsIgnoreCase("serial_no")) {
                // Types 1, 2 and 3 are numbered with the item's sort code; every other type
                // becomes a * bullet.
                switch (itemModel.getSerialNoType()) {
                    case 1:
                    case 3:
                    case 2:
                        htmlStringBuilder.append(itemModel.getSerialNoSortCode());
                        htmlStringBuilder.append(". ");
                        break;
                    default:
                        htmlStringBuilder.append("* ");
                        break;
                }
                htmlStringBuilder.append(itemModel.getText());
            } else if (itemModel.getContentType().equalsIgnoreCase("image")) {
                // The image source path is resolved from the sync file id and the local url by
                // CloudUploader, then copied into images under the export folder.
                String imagePath = CloudUploader.getInstance().getImagePath(itemModel.getImageSyncFileId(), itemModel.getImageUrlLocal());
                File imageDir = new File(exportDir, "images");
                if (!imageDir.exists()) {
                    imageDir.mkdirs();
                }
                // imageIndex grows before the copy, so names run image_1.jpg, image_2.jpg in item
                // order, and a failed image still uses up its number.
                File newImageFile = new File(imageDir, "image_" + (++imageIndex) + ".jpg");
                try {
                    copyUriToFile(Uri.fromFile(new File(imagePath)), newImageFile);
                } catch (Exception e) {
                    e.printStackTrace();
                    // A failed copy leaves a placeholder image link and moves on, so one missing
                    // image does not stop the export.
                    htmlStringBuilder.append("![图片加载失败](unkown)");
                    continue;
                }
                // The link is relative to the .md file, which sits in the same export folder as
                // images.
                htmlStringBuilder.append(String.format("![%s](%s)", "image_" + imageIndex + ".jpg", "images" + File.separator + newImageFile.getName()));
            }
        }
        return htmlStringBuilder;
    }

    /**
     * 构造TXT文本
     *
     * @param editContents 原始内容
     * @param exportDir    导出路径，用于存放图片
     * @return TXT文本
     */
    public final StringBuilder buildTxt(List<RecordEditContentItem> editContents, File exportDir) {
        // Same walk as buildMarkdown with plain-text markers: [√] or [] for checkboxes, the sort
        // code plus . or a · bullet for list items, and [images/image_N.jpg] for copied images.
        // Example: an unchecked checkbox with text milk gives []milk.
        StringBuilder htmlStringBuilder = new StringBuilder();
        int imageIndex = 0;
        for (int index = 0; index < editContents.size(); index++) {
            if (index > 0) {
                htmlStringBuilder.append("\n"); // 换行
            }
            RecordEditContentItem itemModel = editContents.get(index);
            if (itemModel.getContentType().equalsIgnoreCase("text")) {
                htmlStringBuilder.append(itemModel.getText());
            } else if (itemModel.getContentType().equalsIgnoreCase("checkbox")) {
                if (itemModel.isCheckStatus()) {
                    htmlStringBuilder.append("[√]");
                } else {
                    htmlStringBuilder.append("[]");
                }
                htmlStringBuilder.append(itemModel.getText());
            } else if (itemModel.getContentType().equalsIgnoreCase("serial_no")) {
                switch (itemModel.getSerialNoType()) {
                    case 1:
                    case 3:
                    case 2:
                        htmlStringBuilder.append(itemModel.getSerialNoSortCode());
                        htmlStringBuilder.append(".");
                        break;
                    default:
                        htmlStringBuilder.append("·");
                        break;
                }
                htmlStringBuilder.append(itemModel.getText());
            } else if (itemModel.getContentType().equalsIgnoreCase("image")) {
                String imagePath = CloudUploader.getInstance().getImagePath(itemModel.getImageSyncFileId(), itemModel.getImageUrlLocal());
                File imageDir = new File(exportDir, "images");
                if (!imageDir.exists()) {
                    imageDir.mkdirs();
                }
                File newImageFile = new File(imageDir, "image_" + (++imageIndex) + ".jpg");
                try {
                    copyUriToFile(Uri.fromFile(new File(imagePath)), newImageFile);
                } catch (Exception e) {
                    e.printStackTrace();
                    htmlStringBuilder.append("[图片加载失败]");
                    continue;
                }
                htmlStringBuilder.append(String.format("[images/%s]", newImageFile.getName()));
            }
        }
        return htmlStringBuilder;
    }

    /**
     * 通过输入流写文件
     */
    public final void copyUriToFile(Uri uri, File desFile) throws IOException {
        // Reads through the ContentResolver, which accepts the file Uri the callers build. It
        // copies in 1024-byte chunks until read returns no more bytes, and FileOutputStream
        // replaces any existing desFile.
        InputStream is = this.getContentResolver().openInputStream(uri);
        OutputStream fos = new FileOutputStream(desFile);
        byte[] buf = new byte[1024];
        int len;
        while ((len = is.read(buf)) > 0) {
            fos.write(buf, 0, len);
        }
        is.close();
        fos.close();
    }

    /**
     * Result of exportNote: onSuccess gets the export folder and the exported file as absolute
     * paths, and onError gets a message.
     */
    public interface ExportCallback {
        void onSuccess(String filePath, String exportFileFullPath);

        void onError(String errorMsg);
    }

    /**
     * 3秒后回调
     *
     * @param callback     回调
     * @param exportDir    保存目录
     * @param exportedFile 导出文件
     */
    public final void notifySuccessDelayed(final ExportCallback callback, final File exportDir, final File exportedFile) {
        // Posts onSuccess to the main thread after 3000 ms. The export work has already run on the
        // calling thread, so the converting area stays visible for at least that long.
        DelayHelper.runOnMainDelayed(3000L,
                new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(exportDir.getAbsolutePath(), exportedFile.getAbsolutePath());
                    }
                });
    }

    /**
     * 3秒后回调
     */
    public final void notifyFailureDelayed(final ExportCallback callback, final String errorMsg) {
        // Same 3000 ms main-thread delay as notifySuccessDelayed, so failures reach the callback
        // the same way as successes.
        DelayHelper.runOnMainDelayed(3000L,
                new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(errorMsg);
                    }
                });
    }
}
