/*
 * Identifies one resource by index code and type, with its channel numbers, as a Lombok data class
 * with a builder.
 */
package me.kuku.hikvision.pojo.common;

import java.util.List;

import lombok.Builder;
import lombok.Data;

@Data
@Builder
public class ResourceInfo {

    private String resourceIndexCode;
    private String resourceType;
    private List<Integer> channelNos;
}
