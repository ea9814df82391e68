/*
 * Holds a picture query's two string fields; Lombok generates accessors, and code outside the
 * package creates instances through the builder.
 */
package me.kuku.hikvision.pojo.visitor.picture;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;

@AllArgsConstructor(access = AccessLevel.PACKAGE)
@Data
@Builder
public class PictureQueryRequest {
    private String picUri;
    private String svrIndexCode;
}
