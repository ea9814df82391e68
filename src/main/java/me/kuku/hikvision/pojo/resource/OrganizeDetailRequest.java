/*
 * Fetches details for the listed organisation index codes.
 */
package me.kuku.hikvision.pojo.resource;

import java.util.List;

import lombok.Builder;
import lombok.Data;

@Data
@Builder
public class OrganizeDetailRequest {
    private List<String> orgIndexCodes;
}
