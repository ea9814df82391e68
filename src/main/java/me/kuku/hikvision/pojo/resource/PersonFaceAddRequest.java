/*
 * Adds face data to the person given by personId.
 */
package me.kuku.hikvision.pojo.resource;

import lombok.Builder;
import lombok.Data;

@Data
@Builder
public class PersonFaceAddRequest {
    private String personId;
    private String faceData;
}
