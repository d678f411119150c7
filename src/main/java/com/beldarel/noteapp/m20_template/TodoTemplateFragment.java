package com.beldarel.noteapp.m20_template;

import notes.model.NoteListener;

/**
 * TODO事项模板界面
 */
public class TodoTemplateFragment extends BaseRecordTemplateFragment{

    public TodoTemplateFragment() {
        super(null);
    }

    public TodoTemplateFragment(NoteListener listener) {
        super(listener);
    }

    /**
     * Always reports template type 1, which this class uses for the to-do template.
     */
    @Override
    public int getTemplateType() {
        return 1;
    }
}
