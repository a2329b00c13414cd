/*
 * Checks that DependencyChain accepts a class again once it was removed, and that adding the root
 * class String throws a CycleException whose message marks the cycle and names the thread main.
 */
package app.core

import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class DependencyChainTest {

    @Test
    fun addingAClassTwiceReportsTheCycle() {
        val chain = DependencyChain(String::class.java, "main", Throwable())
        chain.addDependency(Int::class.java)
        chain.removeDependency(Int::class.java)
        chain.addDependency(Int::class.java)
        val e = assertThrows(CycleException::class.java) { chain.addDependency(String::class.java) }
        assertTrue(e.message!!.contains("depends on (cycle is here): java.lang.String"))
        assertTrue(e.message!!.contains("started from thread - main"))
    }
}
