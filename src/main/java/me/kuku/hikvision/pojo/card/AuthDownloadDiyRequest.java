/*
 * Custom permission download request: a task type, the target resources, and persons that reuse
 * AuthTaskAddDataRequest.PersonInfo.
 */
package me.kuku.hikvision.pojo.card;

import java.util.List;

import lombok.Builder;
import lombok.Data;
import me.kuku.hikvision.pojo.common.ResourceInfo;

@Data
@Builder
public class AuthDownloadDiyRequest {
    private Integer taskType;
    private List<ResourceInfo> resourceInfos;
    private List<AuthTaskAddDataRequest.PersonInfo> personInfos;
}
