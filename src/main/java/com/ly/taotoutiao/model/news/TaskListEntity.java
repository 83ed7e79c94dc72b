/*
 * Holds a list of task entries, each with icon, id, name and text fields.
 */
package com.ly.taotoutiao.model.news;

import java.util.List;

public class TaskListEntity {

    public List<TaskEntity> tasks;

    /**
     * Non-static inner class, so creating one needs an enclosing TaskListEntity instance.
     */
    public class TaskEntity {

        public String task_icon;
        public int task_id;
        public String task_name;
        public String task_do;
        public String task_info;
        public String task_reward;
    }
}
