/*
 * Request for the visiting-out call, naming its order by orderId.
 */
package me.kuku.hikvision.pojo.visitor.visiting;

import lombok.Builder;
import lombok.Data;

@Data
@Builder
public class VisitingOutRequest {
    private String orderId;
}
