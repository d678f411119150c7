/*
 * Callback for a saved schedule form, given the action code and the saved entity.
 */
package listener;

import com.beldarel.noteapp.greendao.entity.ScheduleInfoEntity;

/**
 * Hears that a schedule form was saved: the action taken and the saved schedule.
 */
public interface ScheduleSaveListener {
    void onScheduleSaved(int action, ScheduleInfoEntity schedule);
}
