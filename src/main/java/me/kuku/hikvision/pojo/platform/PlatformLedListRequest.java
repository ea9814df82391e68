/*
 * Page number and size for listing platform screens.
 */
package me.kuku.hikvision.pojo.platform;

import lombok.Builder;
import lombok.Data;

@Data
@Builder
public class PlatformLedListRequest {
    private Integer pageNo;
    private Integer pageSize;
}
