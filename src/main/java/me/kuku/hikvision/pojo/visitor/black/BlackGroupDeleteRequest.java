/*
 * Deletes the blacklist groups listed by id.
 */
package me.kuku.hikvision.pojo.visitor.black;

import java.util.List;

import lombok.Builder;
import lombok.Data;

@Data
@Builder
public class BlackGroupDeleteRequest {
    private List<String> groupIds;
}
