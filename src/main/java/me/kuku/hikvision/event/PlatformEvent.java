/*
 * Maps one platform event to JSON through Jackson: top-level fields hold channel, timing and
 * network details, nesting an HPVehicleStatus with two Image records and a TargetAttr block.
 * Lombok @Data generates the accessors Jackson binds through.
 */
package me.kuku.hikvision.event;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

@Data
public class PlatformEvent {

    @Data
    public static class TargetAttr {
        private String cameraIndexCode;
        private String deviceIndexCode;
        private String imageServerCode;
        private String picServerIndexCode;
    }

    @Data
    public static class HPVehicleStatus {
        @Data
        public static class Image {
            private String resourcesContent;
            private String resourcesContentType;
        }
        /**
         * Binds the capitalised JSON key "BackgroundImage"; the default lowercase field name would
         * not match it.
         */
        @JsonProperty("BackgroundImage")
        private HPVehicleStatus.Image backgroundImage;
        @JsonProperty("HPNo")
        private Integer hpNo;
        @JsonProperty("PlatePicture")
        private HPVehicleStatus.Image platePicture;
        private Integer confidence;
        private String motionStatus;
        private String plateNo;
        private String stockStatus;
        private String vehicleDoorStatus;
    }

    @JsonProperty("HPVehicleStatus")
    private HPVehicleStatus hpVehicleStatus;
    private Integer activePostCount;
    /**
     * Jackson's default name channelId differs in case from the JSON key "channelID", so this
     * mapping is needed.
     */
    @JsonProperty("channelID")
    private Integer channelId;
    private String channelName;
    private String dataProcInterval;
    private String dataType;
    private String dateTime;
    private String eventDescription;
    private String eventState;
    private String eventType;
    private String ipAddress;
    private String ipv6Address;
    private Boolean isDataRetransmission;
    private String macAddress;
    private String picUploadInterval;
    private Integer portNo;
    private String protocol;
    /**
     * The field may be renamed freely; changing "recvTime" breaks binding.
     */
    @JsonProperty("recvTime")
    private String recTime;
    private String sendTime;
    private TargetAttr targetAttrs;
}
