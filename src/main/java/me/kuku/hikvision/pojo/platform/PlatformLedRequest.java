/*
 * Holds a request as plain data: a method string and parameters with an index code, an operation
 * type and a list of regions; Lombok generates accessors, equality, toString and a builder for
 * each class.
 */
package me.kuku.hikvision.pojo.platform;

import java.util.List;

import lombok.Builder;
import lombok.Data;

@Data
@Builder
public class PlatformLedRequest {
    private String method;
    private Param params;
    @Data
    @Builder
    public static class Param {
        private String indexCode;
        private Integer operationType;
        private List<Region> regions;
    }
    @Data
    @Builder
    public static class Region {
        /**
         * 分区号。
         */
        private Integer regionNo;

        private Integer regionType;

        private String content;
        private Integer circleTimes;
        /**
         * Every field is a boxed type, so any field not set through the builder stays null.
         */
        private Integer regionLeftTopXPos;
        private Integer regionLeftTopYPos;
        private Integer regionRightBottomXPos;
        private Integer regionRightBottomYPos;
        private Integer fontColor;
        private Integer actionType;
        private Integer speed;
        private Integer stayTime;
        private Integer fontSize;
    }
}
