/*
 * Builds a request adding one face to a face group: the group index code, then person details and
 * a picture, each nested object made through its own Lombok builder.
 */
package me.kuku.hikvision.pojo.face;

import lombok.Builder;
import lombok.Data;

@Data
@Builder
public class FaceSingleAddRequest {

    private String faceGroupIndexCode;
    private FaceInfo faceInfo;
    private FacePic facePic;


    /**
     * Person details for the single face being added.
     */
    @Data
    @Builder
    public static class FaceInfo {

        private String name;
        private String sex;
        private String certificateType;
        private String certificateNum;

    }

    @Data
    @Builder
    public static class FacePic {

        /**
         * Both picture fields are independent Strings; the builder leaves any unset one null.
         */
        private String faceUrl;
        private String faceBinaryData;

    }

}
