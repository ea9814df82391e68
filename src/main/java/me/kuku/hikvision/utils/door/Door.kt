/*
 * Holds one door record as mutable properties that default to empty strings or zero, so an
 * instance needs no constructor arguments and is filled field by field.
 */
package me.kuku.hikvision.utils.door

/**
 * Declared open, so subclasses can add fields to this record.
 */
open class Door {

    var indexCode: String = ""
    var resourceType: String = ""
    var name: String = ""

    /**
     * 门编号
     */
    var doorNo: String = ""
    var channelNo: String = ""
    var parentIndexCode: String = ""
    var controlOneId: String = ""
    var controlTwoId: String = ""
    var readerInId: String = ""
    var readerOutId: String = ""
    /**
     * 门序列号
     */
    var doorSerial: Int = 0
    var treatyType: String = ""
    var regionIndexCode: String = ""
    var regionPath: String = ""
    var createTime: String = ""
    var updateTime: String = ""
    var description: String = ""
    var channelType: String = ""
    var regionName: String = ""
    var regionPathName: String = ""
    /**
     * 安装位置
     */
    var installLocation: String = ""

}
