/*
 * Creates one face library from a name and description.
 */
package me.kuku.hikvision.pojo.face;

import lombok.Builder;
import lombok.Data;

@Data
@Builder
public class FaceGroupSingleAddRequest {
    private String name;
    private String description;
}
