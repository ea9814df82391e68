/*
 * Lombok @Data and @Builder generate accessors and a builder for face-record query criteria,
 * including paging fields.
 */
package me.kuku.hikvision.pojo.face;

import lombok.Builder;
import lombok.Data;

import java.util.List;

@Data
@Builder
public class FaceQueryRequest {
    private String certificateNum;
    private String certificateType;
    private String faceGroupIndexCode;
    private List<String> indexCodes;
    private String name;
    /**
     * Boxed Integer lets paging stay null when unset.
     */
    private Integer pageNo;
    private Integer pageSize;
    private String sex;

}
