/*
 * Binds cards to persons: one validity date range for the whole batch and, for each card, its
 * number, owner and card type.
 */
package me.kuku.hikvision.pojo.card;

import java.util.List;

import lombok.Builder;
import lombok.Data;

@Data
@Builder
public class CardBindingRequest {
    private String startDate;
    private String endDate;
    private List<Card> cardList;

    @Data
    @Builder
    public static class Card {
        private String cardNo;
        private String personId;
        private Integer cardType;
    }
}
