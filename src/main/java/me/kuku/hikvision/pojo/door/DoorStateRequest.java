/*
 * Lists the doors whose current state is requested.
 */
package me.kuku.hikvision.pojo.door;

import java.util.List;

import lombok.Builder;
import lombok.Data;

@Data
@Builder
public class DoorStateRequest {
    private List<String> doorIndexCodes;
}
