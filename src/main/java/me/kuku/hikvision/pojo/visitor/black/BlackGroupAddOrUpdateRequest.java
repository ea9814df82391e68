/*
 * Adds or updates a blacklist group, by id and name.
 */
package me.kuku.hikvision.pojo.visitor.black;

import lombok.Builder;
import lombok.Data;

@Data
@Builder
public class BlackGroupAddOrUpdateRequest {
    private String groupId;
    private String groupName;
}
