/*
 * Holds one card record from the card list query and is the item type of the HikvisionPage that
 * CardUtils.query builds with Jackson. Strings default to empty and numbers to zero, so absent
 * fields read as those values. The four date fields instead stay null when absent.
 */
package me.kuku.hikvision.utils.resource

class CardQueryBody {
    /**
     * 卡片唯一标识
     */
    var cardId = ""

    /**
     * 卡号
     */
    var cardNo = ""

    /**
     * 人员唯一标识
     */
    var personId = ""

    /**
     * 人员名称
     */
    var personName = ""

    /**
     * 卡片所属组织
     */
    var orgPath = ""

    /**
     * 卡片所属组织名称
     */
    var orgPathName = ""

    /**
     * 卡片使用状态
     */
    var useStatus = 0

    /**
     * 开始有效期
     */
    var startDate: String? = null

    /**
     * 有效期结束时间
     */
    var endDate: String? = null

    /**
     * 卡片挂失时间
     */
    var lossDate: String? = null

    /**
     * 卡片解除挂失时间
     */
    var unlossDate: String? = null

    /**
     * 卡片描述
     */
    var description = ""

    /**
     * 创建时间
     */
    var createTime = ""

    /**
     * 更新时间
     */
    var updateTime = ""

    /**
     * 卡类型
     */
    var cardType = 0

    /**
     * 卡片绑定的权限组织
     */
    var orgIndexCode = ""

    /**
     * 是否绑定指纹
     */
    var isBindFinger = 0

    /**
     * 是否绑定人脸
     */
    var isBindFace = 0
}
