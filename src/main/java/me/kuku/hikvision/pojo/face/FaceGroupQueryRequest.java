/*
 * Lombok-generated builder and accessors carry filter criteria for querying face groups.
 */
package me.kuku.hikvision.pojo.face;

import lombok.Builder;
import lombok.Data;

import java.util.List;

@Data
@Builder
public class FaceGroupQueryRequest {

    private List<Integer> indexCodes;
    private String name;
}
