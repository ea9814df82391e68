// The README's example: run it while the platform stand-in runs (see README.md).
package example

import me.kuku.hikvision.pojo.resource.OrganizeAddRequest
import me.kuku.hikvision.utils.resource.OrganizeUtils
import me.kuku.hikvision.utils.resource.PersonUtils
import me.kuku.pojo.PeopleInfo
import me.kuku.pojo.PersonQuery

/**
 * Walks the client end to end: the root organisation's code becomes the parent of a new
 * organisation, whose code then places a new person, who is then found by a name search.
 */
fun main() {
    val root = OrganizeUtils.root()
    println("root org: ${root.orgName} (${root.orgIndexCode})")
    val added = OrganizeUtils.add(listOf(OrganizeAddRequest.builder().clientId("1").orgName("示例部门").parentIndexCode(root.orgIndexCode).build()))
    // single() throws unless the batch reports exactly one success, so a rejected add stops the
    // run here.
    val orgIndexCode = added.successes.single().orgIndexCode
    println("added org $orgIndexCode under ${root.orgIndexCode}")
    val person = PersonUtils.add(PeopleInfo(personName = "示例人员", gender = "1", orgIndexCode = orgIndexCode))
    println("added person ${person.personId}")
    val page = PersonUtils.search(PersonQuery(personName = "示例人员"))
    page.list.forEach { println("found ${it.personName} (${it.personId}) in ${it.orgPathName}") }
}
