/*
 * Holds a user task instance as plain data: owner and finisher ids, assigned user ids, and two
 * config shapes with the same fields, whose form fields may carry enum choices. Lombok generates
 * accessors, builders and constructors, so @NonNull checks run in setters, all-args constructors
 * and build(), but not in no-args constructors. UserTaskResult is a free-form map, and
 * UserTaskList pairs instances with a count.
 */
package de.landeria.client.dataModels.flowNodeInstance;

import java.util.HashMap;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.NonNull;

/**
 * Because callSuper is false, equality and hash code use only the five fields declared here, so
 * two instances that differ only in inherited fields compare equal.
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class UserTaskInstance extends FlowNodeInstance {

    private String actualOwnerId;
    private String finishedByUserId;
    private UserTaskConfig userTaskConfig;
    private UserTaskConfigModel userTaskConfigModel;
    private String[] assignedUserIds;

    @Data
    @AllArgsConstructor
    @NoArgsConstructor
    @Builder
    public static class UserTaskConfig {
        private String[] assignedUserIds;
        /**
         * A null form field array makes the setter, the all-args constructor and build() throw
         * NullPointerException.
         */
        @NonNull
        private UserTaskFormField[] formFields;
        private String customForm;
        private String description;
        private String finishedMessage;
    }

    @Data
    @AllArgsConstructor
    @NoArgsConstructor
    @Builder
    public static class UserTaskFormField {
        @NonNull
        private String id;
        @NonNull
        private String type;
        @NonNull
        private String label;
        private Object defaultValue;
        private String customForm;
        private UserTaskEnumValue[] enumValues;
    }

    @Data
    @AllArgsConstructor
    @NoArgsConstructor
    @Builder
    public static class UserTaskEnumValue {
        @NonNull
        private String id;
        @NonNull
        private String name;
    }

    public static class UserTaskResult extends HashMap<String, Object> {
        private static final long serialVersionUID = -1934028778753754020L;
    }

    @Data
    @AllArgsConstructor
    @NoArgsConstructor
    @Builder
    public static class UserTaskConfigModel {
        private String[] assignedUserIds;
        @NonNull
        private UserTaskFormField[] formFields;
        private String customForm;
        private String description;
        private String finishedMessage;
    }

    @Data
    @AllArgsConstructor
    @NoArgsConstructor
    @Builder
    public static class UserTaskList {
        @NonNull
        private UserTaskInstance[] userTasks;
        /**
         * The count is stored on its own and is not derived from the array length.
         */
        private int totalCount;

        // Alias setter that stores the given instances as userTasks.
        public void setFlowNodeInstances(UserTaskInstance[] userTasks) {
            // Going through setUserTasks keeps its null check, so a null array throws here too.
            this.setUserTasks(userTasks);
        }
    }

    /**
     * The builder sets only these five fields, and inherited fields keep their defaults unless
     * they are set afterwards.
     */
    @Builder
    public UserTaskInstance(String actualOwnerId, String finishedByUserId, UserTaskConfig userTaskConfig, UserTaskConfigModel userTaskConfigModel, String[] assignedUserIds) {
        this.actualOwnerId = actualOwnerId;
        this.finishedByUserId = finishedByUserId;
        this.userTaskConfig = userTaskConfig;
        this.userTaskConfigModel = userTaskConfigModel;
        this.assignedUserIds = assignedUserIds;
    }

    public UserTaskInstance() {
    }
}
