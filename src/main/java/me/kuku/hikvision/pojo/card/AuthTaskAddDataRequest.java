/*
 * Adds resources and persons to the existing task named by taskId. PersonInfo gives each person an
 * operator type and a start and end time, and AuthDownloadDiyRequest reuses it.
 */
package me.kuku.hikvision.pojo.card;

import java.util.List;

import lombok.Builder;
import lombok.Data;
import me.kuku.hikvision.pojo.common.ResourceInfo;

@Data
@Builder
public class AuthTaskAddDataRequest {
    private String taskId;
    private List<ResourceInfo> resourceInfos;
    private List<PersonInfo> personInfos;

    @Data
    @Builder
    public static class PersonInfo {
        private String personId;
        private Integer operatorType;
        private String startTime;
        private String endTime;
    }
}
