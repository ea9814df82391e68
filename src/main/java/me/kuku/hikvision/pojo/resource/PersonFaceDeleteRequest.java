/*
 * Deletes one face by its id.
 */
package me.kuku.hikvision.pojo.resource;

import lombok.Builder;
import lombok.Data;

@Data
@Builder
public class PersonFaceDeleteRequest {
    private String faceId;
}
