/*
 * Paged card query by card number or person name.
 */
package me.kuku.hikvision.pojo.card;

import lombok.Builder;
import lombok.Data;

@Data
@Builder
public class CardQueryRequest {
    private String cardNo;
    private String personName;
    private Integer pageNo;
    private Integer pageSize;
}
