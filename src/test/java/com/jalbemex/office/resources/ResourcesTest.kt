/*
 * Checks the app's resources under Robolectric. Every generated view binding class is inflated
 * into a parent and then bound again under both themes. Failures are collected rather than thrown,
 * so one run reports them all. The two widget layouts are applied as RemoteViews and must contain
 * every id the widget sets. The nav graph is inflated with graph, fragment and dialog navigators,
 * then its start destination, size, nesting, destination classes, one action and the bottom menu's
 * ids are checked.
 */
package com.jalbemex.office.resources

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.PopupMenu
import android.widget.RemoteViews
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentFactory
import androidx.navigation.NavGraphNavigator
import androidx.navigation.NavInflater
import androidx.navigation.NavigatorProvider
import androidx.navigation.fragment.DialogFragmentNavigator
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import androidx.viewbinding.ViewBinding
import com.jalbemex.office.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.lang.reflect.InvocationTargetException

@RunWith(RobolectricTestRunner::class)
class ResourcesTest {

    /**
     * The list is read from the compiled classes on disk: the class loader's resource for the
     * databinding package is turned into a File. This works only while those classes sit in a
     * directory, not in a jar. Each name ending in "Binding.class" is loaded by its full name, and
     * sorting keeps the order of reported failures stable.
     */
    private val bindingClasses: List<Class<*>> by lazy {
        val folder = javaClass.classLoader!!.getResource("com/jalbemex/office/databinding")
        File(folder.toURI()).list()!!
            .filter { it.endsWith("Binding.class") }
            .sorted()
            .map { Class.forName("com.jalbemex.office.databinding." + it.removeSuffix(".class")) }
    }

    // App.onCreate starts Koin for each test's application; the global context outlives the test.
    @After
    fun tearDown() = stopKoin()

    @Test
    fun everyLayoutInflatesAndBindsUnderBothThemes() {
        // The exact count fails the test if the folder was found but only partly filled, and it
        // must change whenever a layout gets or loses a binding.
        assertEquals(183, bindingClasses.size)
        val failures = mutableListOf<String>()
        // Each theme gets its own activity, so the fragment factory and the themed context are set
        // up again on each pass.
        for (theme in listOf(R.style.lightTheme, R.style.darkTheme)) {
            // An activity's inflater, as the screens use: activity_main's FragmentContainerView
            // needs a FragmentActivity. Its NavHostFragment is swapped for a plain fragment, as the
            // screens behind it are not this test's subject (the graph is checked below).
            val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            // Set before any inflation: the container view asks this manager's factory to
            // instantiate its fragment by class name, and only the nav host is replaced.
            activity.supportFragmentManager.fragmentFactory = object : FragmentFactory() {
                override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
                    if (className == NavHostFragment::class.java.name) Fragment()
                    else super.instantiate(classLoader, className)
            }
            val context = ContextThemeWrapper(activity, theme)
            val inflater = LayoutInflater.from(context)
            for (bindingClass in bindingClasses) {
                // Binding classes share no interface for their static factories, so
                // inflate(LayoutInflater, ViewGroup, boolean) and bind(View) are found by
                // reflection and invoked with a null receiver.
                val inflate = bindingClass.getMethod(
                    "inflate",
                    LayoutInflater::class.java,
                    ViewGroup::class.java,
                    Boolean::class.javaPrimitiveType
                )
                val bind = bindingClass.getMethod("bind", View::class.java)
                try {
                    val parent = FrameLayout(context)
                    // With attachToParent true, inflation adds the root to the given parent, which
                    // the next assertion checks.
                    val binding = inflate.invoke(null, inflater, parent, true) as ViewBinding
                    assertSame(parent, binding.root.parent)
                    // Binding the inflated root again finds the same views.
                    assertNotNull(bind.invoke(null, binding.root))
                } catch (e: Throwable) {
                    // Reflective calls wrap what the binding threw in InvocationTargetException,
                    // so it is unwrapped first. The deepest cause is then taken, as inflation
                    // errors tend to wrap the underlying resource error. A failure reads, for
                    // example, "XBinding (darkTheme): <thrown> / <root cause>".
                    val thrown = (e as? InvocationTargetException)?.targetException ?: e
                    val cause = generateSequence(thrown) { it.cause }.last()
                    val themeName = context.resources.getResourceEntryName(theme)
                    failures += "${bindingClass.simpleName} ($themeName): $thrown / $cause"
                }
            }
        }
        // The message lists every failure, one per line, so a single run shows all layouts that
        // broke.
        assertTrue(failures.joinToString("\n"), failures.isEmpty())
    }

    @Test
    fun widgetLayoutsInflateAsRemoteViewsWithTheIdsTheWidgetSets() {
        // RemoteViews.apply inflates with the context it is given; the application context is
        // enough here, as no activity is needed.
        val context = RuntimeEnvironment.getApplication()
        for (layout in listOf(R.layout.widget_app_delta, R.layout.widget_app_delta_gray)) {
            // RemoteViews refuses views that are not marked for remote use.
            val root = RemoteViews(context.packageName, layout).apply(context, FrameLayout(context))
            for (id in listOf(
                R.id.widget_root, R.id.unauthorized_layout, R.id.authorized_layout,
                R.id.widget_place, R.id.widget_status, R.id.widget_action_btn, R.id.widget_lock_ic,
                R.id.widget_logo, R.id.widget_progress_bar, R.id.widget_refresh_btn
            )) {
                // The id's entry name is the failure message, so it says which id a layout lacks.
                assertNotNull(context.resources.getResourceEntryName(id), root.findViewById<View>(id))
            }
        }
    }

    @Test
    fun navGraphInflatesWithItsDestinationsAndBottomMenu() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setTheme(R.style.lightTheme)
        // The inflater needs a navigator for each kind of node the graph holds: nested graphs,
        // fragments and dialogs are registered, so every node can be resolved.
        val provider = NavigatorProvider().apply {
            addNavigator(NavGraphNavigator(this))
            addNavigator(FragmentNavigator(activity, activity.supportFragmentManager, 1))
            addNavigator(DialogFragmentNavigator(activity, activity.supportFragmentManager))
        }
        val graph = NavInflater(activity, provider).inflate(R.navigation.nav_graph)

        assertEquals(R.id.splashFragment, graph.startDestinationId)
        // count() counts only the root graph's direct children, and a nested graph counts as one.
        assertEquals(96, graph.count())
        // MainActivity moves the start to these, which works only for children of the root graph.
        for (id in listOf(
            R.id.mainFragment, R.id.chatFragment, R.id.authFragment,
            R.id.loginFragment, R.id.onBoardingFragment
        )) {
            // The parent must be the root graph itself; the same id inside a nested graph would
            // fail here.
            assertSame(graph, graph.findNode(id)!!.parent)
        }
        // Every destination names a class of the app.
        for (destination in graph) {
            // Any node that is neither a fragment nor a dialog destination, such as a nested graph
            // or an activity, fails the test through error().
            val className = when (destination) {
                is FragmentNavigator.Destination -> destination.className
                is DialogFragmentNavigator.Destination -> destination.className
                else -> error("unexpected ${destination.navigatorName}")
            }
            // Class.forName throws when the named class is not on the classpath, which fails the
            // test.
            Class.forName(className)
        }
        // An action sits on its source, so navigation from that screen finds it.
        assertEquals(
            R.id.editPhoneConfirmFragment,
            graph.findNode(R.id.editPhoneFragment)!!
                .getAction(R.id.action_editPhoneFragment_to_editPhoneConfirmFragment)!!.destinationId
        )
        // The bottom menu's items are destinations, and the code fixes items 0, 2 and 4.
        val menu = PopupMenu(activity, FrameLayout(activity)).menu
        // PopupMenu is only a source of a real Menu instance to inflate the menu resource into; it
        // is never shown.
        activity.menuInflater.inflate(R.menu.bottom_menu, menu)
        assertEquals(5, menu.size())
        for (index in 0 until menu.size()) {
            // Each item's id must resolve to a node, so tapping the item can navigate.
            assertNotNull(graph.findNode(menu.getItem(index).itemId))
        }
        assertEquals(R.id.mainFragment, menu.getItem(0).itemId)
        assertEquals(R.id.chatFragment, menu.getItem(2).itemId)
        assertEquals(R.id.moreFragment, menu.getItem(4).itemId)
    }
}
