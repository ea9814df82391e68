/*
 * Request for creating a card permission task; it carries only the task type.
 */
package me.kuku.hikvision.pojo.card;

import lombok.Builder;
import lombok.Data;

@Data
@Builder
public class AuthAddTaskRequest {
    private Integer taskType;
}
