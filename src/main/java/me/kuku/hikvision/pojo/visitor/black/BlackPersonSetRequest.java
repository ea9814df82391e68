/*
 * Sets the blacklist persons of one group, given as BlackPersonInfo entries.
 */
package me.kuku.hikvision.pojo.visitor.black;

import java.util.List;

import lombok.Builder;
import lombok.Data;
import me.kuku.hikvision.pojo.common.BlackPersonInfo;

@Data
@Builder
public class BlackPersonSetRequest {
    private String groupId;
    private List<BlackPersonInfo> blackPersonInfos;
}
