/*
 * Wraps either a RecordListItem or a ScheduleInfoEntity so both kinds can share one list of
 * MultiItemEntity items. Each factory sets one side and leaves the other null, and getItemType
 * chooses the view type from whichever side is present.
 */
package app.schedule3;

import com.beldarel.noteapp.greendao.entity.ScheduleInfoEntity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import app.list.RecordListItem;

/**
 * 列表项封装：包含列表项目或日程实体
 */
public class ListItemWrapper implements MultiItemEntity {

    /**
     * 列表项目
     */
    public RecordListItem schedule;

    /**
     * 日程实体
     */
    public ScheduleInfoEntity entity;

    /**
     * 构造函数
     *
     * @param schedule 列表项目
     * @param entity   日程实体
     */
    public ListItemWrapper(RecordListItem schedule, ScheduleInfoEntity entity) {
        // The public constructor accepts both values or neither; when both are set, getItemType
        // uses the schedule side.
        this.schedule = schedule;
        this.entity = entity;
    }

    /**
     * 工厂方法：传入的是列表项目
     *
     * @param schedule 列表项目
     * @return 封装对象
     */
    public static ListItemWrapper ofSchedule(RecordListItem schedule) {
        return new ListItemWrapper(schedule, null);
    }

    /**
     * 工厂方法：传入的是日程实体
     *
     * @param entity 日程实体
     * @return 封装对象
     */
    public static ListItemWrapper ofEntity(ScheduleInfoEntity entity) {
        return new ListItemWrapper(null, entity);
    }

    /**
     * 获取列表项目
     *
     * @return 列表项目
     */
    public RecordListItem getSchedule() {
        return schedule;
    }

    public ScheduleInfoEntity getEntity() {
        return entity;
    }

    public boolean hasSchedule() {
        return this.schedule != null;
    }

    public boolean hasEntity() {
        return this.entity != null;
    }

    @Override
    public int getItemType() {
        // The schedule side is checked first, so its own type wins. An entity alone gives 9000 and
        // an empty wrapper gives 9999, so a RecordListItem whose type is 9000 would be
        // indistinguishable from an entity item.
        if (hasSchedule()) {
            return this.schedule.getItemType();

        } else if (hasEntity()) {
            return 9000;

        } else {
            return 9999;
        }
    }
}
