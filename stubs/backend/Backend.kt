/*
 * Stand-in for the company's REST API (https://lk2.service.example/api/, the server that commands the alarm panels)
 * and for the content site (https://www.vendor.example/api/v1/); the camera cloud is CameraCloud.kt, which sees each
 * call first. Those servers are not rebuilt: this plain stand-in lets the app's code run. It keeps accounts, tokens,
 * facilities with their areas, contacts, passes, freezes, devices, messages and stories in memory, answers the endpoints
 * that the app's Retrofit interfaces (data/api) call in the JSON shapes of their DTOs (data/dto), and changes its data as
 * the calls ask. Every call but login, user check, registration and password reset must carry `Authorization: Token
 * <key>` with a key that login gave, else 401. An endpoint it does not know answers 404.
 * It listens with HTTPS on 127.0.0.1 (stubs/backend/hosts points the host names here) with the certificate from the key
 * store that javax.net.ssl.trustStore names (the build makes target/standin.p12 for it).
 */
package backend

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import java.io.FileInputStream
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.KeyStore
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext

class Backend(private val port: Int = 443) {

    class Account(
        var email: String,
        var password: String?,
        val pk: Int,
        var name: String = "",
        var phone: String = "",
        var termsOfUse: Boolean = true,
        var redirect: String = "",
        val facilities: MutableList<Int> = mutableListOf(),
        val agreements: MutableList<String> = mutableListOf(),
    )

    class Area(val code: String, val name: String, var status: String, val manageable: Boolean = true)

    class Contact(
        val number: String, var name: String, var phone: String, var mobilePhone: String,
        var email: String, var sequence: Int,
    )

    class Pass(var email: String, var admin: Boolean, var manage: Boolean, var vap: Boolean, var changeCode: Boolean,
               val fromUser: String, val createdAt: String)

    class Freeze(val pk: Int, var from: String, var to: String, var reason: String, var comment: String) {
        /** Started and not yet over. */
        fun running() = !LocalDate.parse(from).isAfter(LocalDate.now()) && !LocalDate.parse(to).isBefore(LocalDate.now())
    }

    class Facility(
        val rid: Int,
        var name: String,
        val uniqNumber: String,
        val address: String,
        val agreement: String,
        val gType: Int = 1,
        var doorCode: String = "",
        var vabEnabled: Boolean = true,
        val areas: MutableList<Area> = mutableListOf(),
        val contacts: MutableList<Contact> = mutableListOf(),
        val passes: LinkedHashMap<String, Pass> = LinkedHashMap(),
        val freezes: MutableList<Freeze> = mutableListOf(),
        val events: MutableList<Map<String, Any?>> = mutableListOf(),
        val commands: MutableList<Map<String, Any?>> = mutableListOf(),
        val alarms: MutableList<Map<String, Any?>> = mutableListOf(),
        val cameras: MutableList<Int> = mutableListOf(),
        val ktsZones: MutableList<Area> = mutableListOf(),
    ) {
        val status: String
            get() = when {
                freezes.any { it.running() } -> "frozen"
                areas.all { it.status == "closed" } -> "closed"
                areas.all { it.status == "opened" } -> "opened"
                else -> "mixed"
            }
    }

    class Message(val id: Int, val subject: String, val body: String, var readAt: String? = null,
                  val incoming: Boolean = true)

    /** A mail the stand-in "sent": the reset or set-password link carries [token]. */
    class Mail(val to: String, val token: String)

    /** An SMS the stand-in "sent" to [to]: the six-digit [code] that the app's code screens take. */
    class Sms(val to: String, val code: String)

    val accounts = LinkedHashMap<String, Account>()
    val tokens = LinkedHashMap<String, String>()
    private val loggedOut = mutableSetOf<String>()
    val resetTokens = LinkedHashMap<String, String>()
    val mails = CopyOnWriteArrayList<Mail>()
    val sms = CopyOnWriteArrayList<Sms>()
    val facilities = LinkedHashMap<Int, Facility>()
    val devices = mutableListOf<MutableMap<String, Any?>>()
    val messages = mutableListOf<Message>()
    val notifications = mutableListOf<Message>()
    val stories = mutableListOf<MutableMap<String, Any?>>()
    val sentSupportMessages = mutableListOf<Map<String, Any?>>()
    /** Balances by agreement other than the usual 1500.00; an agreement below zero is in debt, listed in mm_arg. */
    val balances = LinkedHashMap<String, String>()
    /** Each call answered, as "METHOD host/path code". */
    val log = CopyOnWriteArrayList<String>()
    private val phoneCodes = LinkedHashMap<String, Pair<String, String>>()
    private val smsCodes = LinkedHashMap<String, String>()
    private val pendingAgreements = LinkedHashMap<String, String>()
    private val queues = LinkedHashMap<String, String>()
    /** Payments: the customer's payments (newest first), the contracts that may pay by SBP, the autopay card of each
     *  contract that has autopay on, the invoices asked for (contract id, first month, month count), the saved cards
     *  by id, and the bank's page where payments-mobile/ and payments-sbp-mobile/ send the payer. */
    val payments = mutableListOf<Map<String, Any>>(
        mapOf("pamount" to "-900.00", "pdate" to now(), "pdesc" to "Monthly fee", "pdocno" to "2", "ptype" to 2),
        mapOf("pamount" to "1500.00", "pdate" to now(), "pdesc" to "Payment by card", "pdocno" to "1", "ptype" to 1),
        mapOf("pamount" to "900.00", "pdate" to "${LocalDate.now().minusYears(1).withDayOfYear(15)}T10:00:00+00:00",
            "pdesc" to "Payment by card", "pdocno" to "0", "ptype" to 1))
    val sbpAgreements = mutableSetOf("A-1001")
    val autopays = LinkedHashMap(mapOf("A-1001" to "427600******1234"))
    val invoices = mutableListOf<Triple<String, String, Int>>()
    val cards = LinkedHashMap(mapOf(
        "7001" to mapOf("pan" to "4276 00** **** 1234", "panu" to "427600******1234", "type" to "visa",
            "date" to "2030-12-31", "autopayment_count" to 1),
        "7002" to mapOf("pan" to "5469 00** **** 5678", "panu" to "546900******5678", "type" to "mastercard",
            "date" to "2031-06-30", "autopayment_count" to 0)))
    val bankPage = BankPage(log)
    private var testPeriod: Map<String, Any?>? = null
    private var nextId = 100
    /** The outcome of the last contact edit as status-contact-async reports it: "4" applied (as the app takes it), "0" refused. */
    private var contactStatus = listOf("4", "Done")
    private val gson = Gson()
    private var server: HttpsServer? = null
    val cameraCloud = CameraCloud(this)
    /** The support chat service's stand-in (ChatService.kt), started and stopped with this one. */
    val chat = ChatService()
    /** The content site's document files (docs/<name>) and their titles: small PDFs. */
    val documents = linkedMapOf("terms.pdf" to "Terms")

    init {
        seed()
    }

    /** The starting data: one customer with two facilities, the demo account, regions and stories. */
    private fun seed() {
        val user = Account(USER_EMAIL, USER_PASSWORD, pk = 1, name = "Test Customer", phone = "7000000001",
            agreements = mutableListOf("A-1001"))
        val home = Facility(1001, "Home", "1001", "1 Example Street", "A-1001", gType = 1, doorCode = "12")
        home.areas += Area("1", "Flat", "opened")
        home.areas += Area("2", "Garage", "opened")
        home.contacts += Contact("1", "First Contact", "+70000000002", "+70000000003", "first@company.example", 1)
        home.cameras += listOf(501, 502)
        home.ktsZones += Area("1001.1.5", "Panic button", "opened")
        val shop = Facility(1002, "Shop", "1002", "2 Example Street", "A-1001", gType = 4)
        shop.areas += Area("1", "Hall", "closed")
        listOf(home, shop).forEach { facilities[it.rid] = it; user.facilities += it.rid }
        accounts[user.email] = user
        DEMO_ACCOUNTS.entries.forEachIndexed { i, (email, password) ->
            accounts[email] = Account(email, password, pk = 2 + i, name = "Demo", agreements = mutableListOf("A-1001"),
                facilities = mutableListOf(home.rid))
        }
        messages += Message(1, "Welcome", "Welcome to the personal office.")
        notifications += Message(2, "Service", "Scheduled maintenance.")
        stories += mutableMapOf("id" to 1, "title" to "News", "text" to "What is new", "button_text" to "Open",
            "action_url" to "https://www.vendor.example/", "start_dt" to today(), "end_dt" to today(),
            "notification_type" to 1, "last_viewing_date" to now())
    }

    fun start(): Backend {
        val ssl = sslContext()
        server = HttpsServer.create(InetSocketAddress("127.0.0.1", port), 50).apply {
            httpsConfigurator = HttpsConfigurator(ssl)
            executor = Executors.newCachedThreadPool()
            createContext("/") { exchange -> exchange.use { answer(it) } }
            createContext("/pay/") { exchange -> exchange.use { bankPage.answer(it) } }
            start()
        }
        chat.start()
        return this
    }

    fun stop() {
        chat.stop()
        server?.stop(0)
        server = null
    }

    /** The token of the last reset or set-password mail sent to [email]. */
    fun lastMailToken(email: String): String? = mails.lastOrNull { it.to == email }?.token

    class Reply(val code: Int, val body: Any?, val location: String? = null)

    class Call(
        val method: String,
        val path: List<String>,
        val query: Map<String, String>,
        val json: JsonObject,
        val form: Map<String, String>,
        val account: Account?,
        val token: String?,
    ) {
        fun str(name: String): String? = json.get(name)?.takeIf { !it.isJsonNull }?.asString ?: form[name]
        fun bool(name: String): Boolean? = json.get(name)?.takeIf { !it.isJsonNull }?.asBoolean
    }

    private fun answer(exchange: HttpExchange) {
        val host = exchange.requestHeaders.getFirst("Host").orEmpty().substringBefore(':')
        val uri = exchange.requestURI
        val path = uri.rawPath.split('/').filter { it.isNotEmpty() }.map { URLDecoder.decode(it, "UTF-8") }
        val query = parseForm(uri.rawQuery)
        val text = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
        val type = exchange.requestHeaders.getFirst("Content-Type").orEmpty()
        val json = if (type.contains("json") && text.isNotBlank()) {
            runCatching { JsonParser.parseString(text).asJsonObject }.getOrElse { JsonObject() }
        } else JsonObject()
        val form = if (type.contains("x-www-form-urlencoded")) parseForm(text) else emptyMap()
        val reply = synchronized(this) {
            val token = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Token ")?.trim()
            val account = token?.let { tokens[it] }?.let { accounts[it] }
            val call = Call(exchange.requestMethod, path, query, json, form, account, token)
            cameraCloud.answer(host, call, path) ?: when {
                host.startsWith("www.vendor") && path.take(2) == listOf("api", "v1") -> vendor(call, path.drop(2))
                host.startsWith("www.vendor") && path.firstOrNull() == "docs" -> docTitle(path.getOrNull(1))?.let { ok(documentPdf(it)) }
                host.startsWith("lk2.") && path.firstOrNull() == "api" -> api(call, path.drop(1))
                host == "portal.example" && call.method == "GET" -> Portal.documents[uri.rawPath]?.let { ok(it) }
                else -> null
            } ?: Reply(404, mapOf("detail" to "Not found."))
        }
        log += "${exchange.requestMethod} $host${uri.rawPath} ${reply.code}"
        // A text body is sent as it is: the app shows some errors' bodies as their message.
        val bytes = reply.body as? ByteArray ?: ((reply.body as? String) ?: gson.toJson(reply.body ?: emptyMap<String, Any>())).toByteArray()
        exchange.responseHeaders.add("Content-Type", when (reply.body) {
            is ByteArray -> "application/pdf"
            is String -> "text/plain"
            else -> "application/json"
        })
        reply.location?.let { exchange.responseHeaders.add("Location", it) }
        exchange.sendResponseHeaders(reply.code, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    private fun parseForm(text: String?): Map<String, String> = text.orEmpty().split('&').filter { it.contains('=') }
        .associate { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8") }

    private fun ok(body: Any?) = Reply(200, body)
    private fun bad(vararg errors: Pair<String, Any?>) = Reply(400, mapOf(*errors))
    private fun newToken() = UUID.randomUUID().toString().replace("-", "")
    private fun today() = LocalDate.now().toString()
    private fun now() = LocalDateTime.now(ZoneOffset.UTC).withNano(0).format(DateTimeFormatter.ISO_LOCAL_DATE_TIME) + "+00:00"

    /** The routes open to everyone; all others need a valid token. */
    private fun open(call: Call, p: List<String>): Reply? {
        val (m, a, b) = Triple(call.method, p.getOrNull(0), p.getOrNull(1))
        return when {
            m == "POST" && p == listOf("login") -> {
                val account = accounts[call.str("email")]
                if (account?.password == null || account.password != call.str("password")) {
                    bad("non_field_errors" to listOf("Unable to log in with provided credentials."))
                } else {
                    val key = newToken()
                    tokens[key] = account.email
                    ok(mapOf("key" to key))
                }
            }
            // The app unsubscribes its device after logout/, with the token that has just ended: the device is turned off.
            m == "POST" && p == listOf("device", "fcm") && call.token in loggedOut && call.bool("active") == false ->
                devices.firstOrNull { it["registration_id"] == call.str("registration_id") }?.let { it["active"] = false; ok(it) }
            m == "GET" && a == "user-check" && b != null ->
                if (accounts.containsKey(b)) ok(mapOf("email" to b)) else Reply(404, mapOf("detail" to "Not found."))
            m == "POST" && p == listOf("reg") -> {
                val email = call.str("email").orEmpty()
                when {
                    !email.matches(Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) -> bad("email" to listOf("Enter a valid email address."))
                    accounts.containsKey(email) -> bad("email" to listOf("A user with that email already exists."))
                    else -> {
                        accounts[email] = Account(email, null, pk = nextId++)
                        mail(email)
                        Reply(201, mapOf("email" to email))
                    }
                }
            }
            m == "POST" && p == listOf("password", "reset") -> {
                val email = call.str("email").orEmpty()
                if (!accounts.containsKey(email)) bad("email" to listOf("No account with this email."))
                else {
                    mail(email)
                    ok(mapOf("success" to "Password reset e-mail has been sent."))
                }
            }
            m == "POST" && p == listOf("password", "reset", "confirm") -> {
                val email = resetTokens[call.str("token")]
                val password = call.str("password1").orEmpty()
                when {
                    email == null -> bad("token" to listOf("Invalid value"))
                    password != call.str("password2") -> bad("password2" to listOf("The two password fields didn't match."))
                    password.length < 8 -> bad("password1" to listOf("This password is too short."))
                    else -> {
                        resetTokens.remove(call.str("token"))
                        accounts[email]?.password = password
                        // The app opens the password screen with the reply's success as the e-mail.
                        ok(mapOf("success" to email))
                    }
                }
            }
            else -> null
        }
    }

    /** The physical alarm button of KTS zone [code] ("system.area.zone") at facility [rid] pressed: the panel reports it. */
    fun pressPanicButton(rid: Int, code: String) = synchronized(this) {
        val (_, area, zone) = code.split('.')
        facilities[rid]!!.alarms += mapOf("id" to nextId++, "test" to (testPeriod != null), "area" to area, "zone" to zone, "at" to now())
    }

    /** The code of the last SMS sent. */
    fun lastSmsCode(): String? = sms.lastOrNull()?.code

    private fun sendSms(to: String): String {
        val code = (100000..999999).random().toString()
        sms += Sms(to, code)
        return code
    }

    private fun mail(email: String) {
        val token = newToken()
        resetTokens[token] = email
        mails += Mail(email, token)
    }

    private fun api(call: Call, p: List<String>): Reply? {
        open(call, p)?.let { return it }
        val user = call.account ?: return Reply(401, mapOf("detail" to "Invalid token."))
        val m = call.method
        if (user.email in DEMO_ACCOUNTS && m != "GET" && p.firstOrNull() !in listOf("logout", "device", "spam")) {
            return bad("detail" to "Not available in demo mode.")
        }
        val a = p.getOrNull(0)
        val b = p.getOrNull(1)
        val c = p.getOrNull(2)
        val mine = user.facilities.mapNotNull { facilities[it] }
        fun fac(key: String?) = mine.firstOrNull { it.rid.toString() == key || it.uniqNumber == key }
        return when {
            m == "POST" && a == "logout" -> {
                tokens.remove(call.token)?.let { loggedOut += call.token!! }
                ok(mapOf("success" to "Successfully logged out."))
            }
            m == "POST" && a == "full-logout" -> {
                tokens.values.removeAll { it == user.email }
                ok(mapOf("success" to "Successfully logged out."))
            }
            m == "GET" && a == "user-counter" -> ok(mapOf("counter" to 1))
            m == "GET" && a == "new-redirect-add-agr-info" -> {
                if (call.query["ignore"] != null) user.redirect = ""
                ok(mapOf("redirect" to user.redirect, "rid" to user.facilities.firstOrNull()?.toString(), "date" to today()))
            }
            a == "user" && b == null -> {
                if (m == "PATCH") call.bool("terms_of_use")?.let { user.termsOfUse = it }
                ok(userJson(user))
            }
            m == "POST" && p == listOf("password", "change") -> when {
                call.str("old_password") != user.password -> bad("old_password" to listOf("Invalid password"))
                call.str("new_password1") != call.str("new_password2") ->
                    bad("new_password2" to listOf("The two password fields didn't match."))
                else -> { user.password = call.str("new_password1"); ok(mapOf("detail" to "New password has been saved.")) }
            }
            m == "POST" && p == listOf("email", "change") -> when {
                call.str("password") != user.password -> bad("non_field_errors" to listOf("Invalid password"))
                accounts.containsKey(call.str("email")) -> bad("non_field_errors" to listOf("This e-mail is taken."))
                else -> {
                    val email = call.str("email")!!
                    accounts.remove(user.email)
                    tokens.entries.forEach { if (it.value == user.email) it.setValue(email) }
                    user.email = email
                    accounts[email] = user
                    ok(mapOf("detail" to "Confirmation e-mail sent."))
                }
            }
            m == "POST" && a == "mphone" && b == "change" && c == null -> {
                val id = (nextId++).toString()
                phoneCodes[id] = call.str("mphone").orEmpty().let { it to sendSms(it) }
                ok(mapOf("verify" to id))
            }
            m == "POST" && a == "mphone" && b == "change" -> {
                val pending = phoneCodes[c]
                if (pending == null || pending.second != call.str("code")) bad("detail" to "Wrong code.")
                else { user.phone = pending.first; phoneCodes.remove(c); if (user.redirect == "filling-mphone") user.redirect = ""; ok(mapOf("detail" to "Phone changed.")) }
            }
            a == "device" && b == "fcm" -> if (m == "GET") ok(devices) else {
                val id = call.str("registration_id") ?: call.str("device_id")
                val device = devices.firstOrNull { it["registration_id"] == id || it["device_id"] == call.str("device_id") }
                    ?: mutableMapOf<String, Any?>("id" to nextId++, "date_created" to now()).also { devices += it }
                device["name"] = call.str("name") ?: device["name"]
                device["type"] = call.str("type") ?: device["type"]
                device["device_id"] = call.str("device_id") ?: device["device_id"]
                device["registration_id"] = call.str("registration_id") ?: device["registration_id"]
                device["active"] = call.bool("active")
                ok(device)
            }
            // Facilities, their areas and what hangs on them.
            m == "GET" && a == "object" && b == null -> ok(page(mine.map { facilityJson(it) }, call))
            m == "GET" && a == "object" -> fac(b)?.let { ok(facilityInfoJson(it, user)) }
            m == "POST" && a == "object-name" -> fac(b)?.let {
                val name = call.str("name").orEmpty()
                if (name.isBlank()) bad("name" to listOf("This field may not be blank.")) else { it.name = name; ok(mapOf("name" to name)) }
            }
            a == "object-code" -> fac(b)?.let {
                if (m == "POST") it.doorCode = call.str("eu_code").orEmpty()
                ok(mapOf("eu_code" to it.doorCode))
            }
            m == "GET" && a == "fin-balance" -> ok(mapOf("detailed" to user.agreements.associateWith { balances[it] ?: "1500.00" },
                "mm_arg" to user.agreements.filter { balances[it].orEmpty().startsWith("-") }))
            m == "GET" && a == "fin-fee" -> ok(mapOf("detailed" to user.agreements.associateWith { "900.00" }))
            m == "GET" && a == "unread-messages-counter" -> ok(mapOf("counter" to messages.count { it.readAt == null }))
            m == "GET" && a == "unread-notifications-counter" -> ok(mapOf("counter" to notifications.count { it.readAt == null }))
            m == "POST" && p == listOf("cnord", "toggle-area-guard") -> {
                val facility = fac(call.str("object_id"))
                val area = facility?.areas?.firstOrNull { it.code == call.str("area") }
                when {
                    facility == null || area == null -> ok(mapOf("status" to 404, "description" to "No such area."))
                    !area.manageable -> ok(mapOf("status" to 403, "description" to "The area is not manageable."))
                    else -> {
                        area.status = if (call.str("mode") == "on") "closed" else "opened"
                        val action = if (area.status == "closed") "on" else "off"
                        facility.commands.add(0, mapOf("pk" to nextId++, "created_at" to now(), "action" to action,
                            "area" to area.code, "user_email" to user.email))
                        facility.events.add(0, event(facility, area, if (action == "on") "Armed" else "Disarmed", user.email))
                        ok(mapOf("status" to 200, "description" to "OK"))
                    }
                }
            }
            m == "GET" && a == "events" -> {
                val facility = fac(call.query["q"]) ?: mine.firstOrNull()
                val page = call.query["page"]?.toIntOrNull() ?: 1
                ok(mapOf("results" to (facility?.events ?: emptyList()).drop((page - 1) * 20).take(20)))
            }
            m == "GET" && p.take(2) == listOf("cnord", "users-toggled-guard") -> fac(c)?.let { ok(page(it.commands, call)) }
            m == "POST" && p == listOf("cnord", "gen-user-pass") -> fac(call.str("object_id"))?.let {
                ok(mapOf("status" to 200, "description" to "OK", "new_user_code" to (1000 + nextId++ % 9000).toString()))
            }
            m == "POST" && p == listOf("cnord", "get-object-code-change-possibility") -> fac(call.str("object_id"))?.let {
                ok(mapOf("available" to true, "area" to it.areas.first().code))
            }
            m == "POST" && a == "vab-alarm-rid" -> fac(call.str("object_rid"))?.let {
                if (!it.vabEnabled) bad("detail" to "The alarm button is disabled.") else {
                    val alarm = mapOf("id" to nextId++, "test" to (call.bool("test") ?: false), "at" to now())
                    it.alarms += alarm
                    ok(mapOf("Success" to "Alarm sent."))
                }
            }
            m == "POST" && p == listOf("cnord", "create-test-period") -> fac(call.str("object_id"))?.let {
                testPeriod = mapOf("oosid" to nextId++.toLong(), "from" to call.str("from"), "to" to call.str("to"),
                    "zone" to call.str("zone"), "area" to call.str("area"), "test_type" to 1, "cause" to call.str("cause"))
                ok(mapOf("Success" to "Test period created."))
            }
            m == "POST" && p == listOf("cnord", "get-systems-on-test") -> ok(mapOf("data" to testPeriod))
            m == "POST" && p == listOf("cnord", "delete-test-period") -> {
                if (testPeriod == null) bad("detail" to "No test period.") else { testPeriod = null; ok(mapOf("success" to "true")) }
            }
            m == "POST" && p == listOf("cnord", "get-panic-signals") -> fac(call.str("object_id"))?.let { f ->
                ok(mapOf("data" to f.alarms.filter { it["test"] == true }.map {
                    mapOf("area" to it["area"], "system" to f.uniqNumber, "zone" to it["zone"], "datetime" to it["at"])
                }))
            }
            m == "POST" && a == "push-check-alarm-status" -> fac(call.str("object_id"))?.let { f ->
                val open = f.alarms.any { it["id"].toString() == call.str("alarm_id") && it["cancelled"] != true }
                ok(mapOf("cancel_available" to open, "success" to true))
            }
            m == "POST" && a == "push-cancel-alarm" -> fac(call.str("object_id"))?.let { f ->
                val index = f.alarms.indexOfFirst { it["id"].toString() == call.str("alarm_id") }
                if (index < 0) bad("detail" to "No such alarm.") else {
                    f.alarms[index] = f.alarms[index] + ("cancelled" to true)
                    ok(mapOf("success" to "true"))
                }
            }
            // Trusted contacts (answered at once; the status poll then reports success).
            a == "object-contact-async" && c == null -> fac(b)?.let { f ->
                if (m == "GET") ok(f.contacts.map { contactJson(f, it) }) else {
                    contactError(call) ?: run {
                        val contact = Contact((f.contacts.maxOfOrNull { it.number.toInt() } ?: 0).plus(1).toString(),
                            "", "", "", "", 0)
                        fill(contact, call)
                        f.contacts += contact
                        ok(contactJson(f, contact))
                    }
                }
            }
            a == "object-contact-async" -> fac(b)?.let { f ->
                val contact = f.contacts.firstOrNull { it.number == c } ?: return@let null
                if (m == "DELETE") { f.contacts.remove(contact); ok(mapOf("status" to listOf(200))) }
                else contactError(call)?.also { contactStatus = listOf("0", "Refused") }
                    ?: run { fill(contact, call); contactStatus = listOf("4", "Done"); ok(contactJson(f, contact)) }
            }
            m == "GET" && a == "status-contact-async" -> fac(b)?.let { ok(contactStatus) }
            // Passes: people with access to the facility.
            a == "passes-info" && c == null -> fac(b)?.let { f ->
                if (m == "GET") ok(f.passes.mapValues { passJson(it.value) }) else {
                    val email = call.str("email").orEmpty()
                    if (!email.contains('@')) bad("email" to listOf("Enter a valid email address.")) else {
                        f.passes[(nextId++).toString()] = Pass(email, call.bool("admin") ?: false, call.bool("manage") ?: false,
                            call.bool("vap") ?: false, call.bool("change_code") ?: false, user.email, now())
                        ok(mapOf("result" to "ok"))
                    }
                }
            }
            a == "passes-info" -> fac(b)?.let { f ->
                val pass = f.passes[c] ?: return@let null
                if (m == "DELETE") f.passes.remove(c) else {
                    call.str("email")?.let { pass.email = it }
                    call.bool("admin")?.let { pass.admin = it }
                    call.bool("manage")?.let { pass.manage = it }
                    call.bool("vap")?.let { pass.vap = it }
                    call.bool("change_code")?.let { pass.changeCode = it }
                }
                ok(mapOf("result" to "ok"))
            }
            // Freezes of the service.
            m == "GET" && a == "frozen-info" -> fac(b)?.let { ok(frozenJson(it)) }
            m == "POST" && (a == "frozen-add" || a == "frozen-edit") -> fac(b)?.let { f ->
                val from = runCatching { LocalDate.parse(call.str("from_date")) }.getOrNull()
                val to = runCatching { LocalDate.parse(call.str("to_date")) }.getOrNull()
                when {
                    from == null -> bad("from_date" to listOf("Enter a valid date."))
                    to == null || to.isBefore(from) -> bad("to_date" to listOf("Enter a valid date."))
                    a == "frozen-add" -> {
                        f.freezes += Freeze(nextId++, from.toString(), to.toString(), call.str("reason").orEmpty(), call.str("comment").orEmpty())
                        ok(mapOf("result" to "ok"))
                    }
                    else -> f.freezes.firstOrNull { it.pk.toString() == c }?.let {
                        it.from = from.toString(); it.to = to.toString()
                        it.reason = call.str("reason").orEmpty(); it.comment = call.str("comment").orEmpty()
                        ok(mapOf("result" to "ok"))
                    }
                }
            }
            m == "POST" && a == "frozen-delete" -> fac(b)?.let { f ->
                if (f.freezes.removeAll { it.pk.toString() == c }) ok(mapOf("result" to "ok")) else null
            }
            m == "POST" && a == "frozen-disable" -> fac(b)?.let { f ->
                val to = call.str("to_date")?.let { runCatching { LocalDate.parse(it) }.getOrNull() }
                    ?: return@let bad("to_date" to listOf("Enter a valid date."))
                f.freezes.filter { it.running() }.forEach { it.to = to.toString() }
                ok(mapOf("result" to "ok"))
            }
            m == "POST" && a == "frozen-disable-today" -> {
                mine.forEach { f -> f.freezes.filter { it.running() }.forEach { it.to = today() } }
                // A blank status with the queue's number as the code: the app then polls queue-info/.
                val queue = nextId++
                queues[queue.toString()] = "done"
                ok(mapOf("status" to "", "status_code" to queue))
            }
            // Every queued job is done at once: code 4 is "done" to the app.
            m == "GET" && a == "queue-info" -> queues[b]?.let { ok(mapOf("status" to it, "status_code" to 4)) }
            // Documents and the contract.
            a == "signing-personal-data-consent" -> {
                if (m == "POST") { if (user.redirect == "signing-personal-data-consent") user.redirect = ""; ok(mapOf("success" to "ok")) }
                else ok(mapOf("person_data_url" to "https://www.vendor.example/docs/personal-data/",
                    "user_terms_url" to "https://www.vendor.example/docs/terms/"))
            }
            // The contract to be signed from the chosen date, as the signing screen's link reads it.
            m == "GET" && a == "create-agreement-pep" -> ok(documentPdf("Contract $b from $c"))
            m == "POST" && a == "create-agreement-pep" -> {
                smsCodes[b.orEmpty()] = sendSms(user.phone)
                ok(mapOf("detail" to "SMS sent."))
            }
            m == "POST" && a == "signing-agreement-pep" -> {
                if (smsCodes[b] != c) Reply(400, "Wrong code.") else { smsCodes.remove(b); user.redirect = ""; ok(mapOf("detail" to "Signed.")) }
            }
            m == "GET" && a == "pep-document-list" -> ok(mapOf("leaflet" to "https://www.vendor.example/docs/leaflet.pdf",
                "agreements" to user.agreements.map {
                    mapOf("agreement_ext" to it, "client_name" to user.name, "starting_date" to today(), "signed_date" to today(),
                        "agreement_hash" to UUID.nameUUIDFromBytes(it.toByteArray()).toString().replace("-", ""),
                        "agreement_link" to "https://www.vendor.example/docs/$it.pdf")
                }))
            m == "GET" && a == "phone-list" -> ok(listOf(listOf("1", "+7000***0001")))
            m == "POST" && (a == "agreement-add" || a == "agreement-resend-sms") -> {
                val number = call.str("agreement_number").orEmpty()
                if (number.isBlank()) bad("agreement_number" to listOf("This field may not be blank.")) else {
                    // The reply's success is the id of the pending request that agreement-confirm/{id}/ takes.
                    val id = (nextId++).toString()
                    smsCodes[id] = sendSms(call.str("phone").orEmpty())
                    pendingAgreements[id] = number
                    ok(mapOf("success" to id))
                }
            }
            m == "POST" && a == "agreement-confirm" -> {
                if (smsCodes[b] != call.str("code")) bad("code" to listOf("Wrong code.")) else {
                    smsCodes.remove(b); user.agreements += pendingAgreements.remove(b)!!; user.redirect = ""
                    ok(mapOf("success" to "Ok"))
                }
            }
            // Payments.
            m == "GET" && a == "agreement" -> ok(page(user.agreements.mapIndexed { i, number ->
                mapOf("id" to i + 1, "number" to number, "ext_number" to number, "client_name" to user.name,
                    "client_type" to "person", "start_date" to "2020-01-01", "may_pay_online" to true, "astate" to 1)
            }, call))
            m == "GET" && a == "requisits" -> ok(mapOf("name" to "Security Company", "full-name" to "Security Company Ltd",
                "bank-bik" to "000000000", "bank-account" to "00000000000000000000", "kpp-code" to "000000000",
                "vat-reg-no" to "7700000000", "bank-corr-accout" to "30100000000000000000", "vat-except" to false))
            // Payments in the asked period (dd.MM.yyyy): ptype 1 is money paid in, 2 a charge with an act to send.
            m == "GET" && a == "payments" -> {
                val day = DateTimeFormatter.ofPattern("dd.MM.yyyy")
                val from = runCatching { LocalDate.parse(call.query["from_date"], day) }.getOrDefault(LocalDate.MIN)
                val to = runCatching { LocalDate.parse(call.query["to_date"], day) }.getOrDefault(LocalDate.MAX)
                ok(page(payments.filter { LocalDate.parse(it["pdate"].toString().take(10)) in from..to }, call))
            }
            m == "POST" && a == "payments-send-avr" && payments.none { it["pdocno"] == c && it["ptype"] == 2 } -> null
            m == "POST" && a == "payments-create-and-send" && (call.str("perdate").isNullOrBlank() ||
                    (call.json.get("month_count")?.asInt ?: -1) < 0) -> bad("month_count" to listOf("Enter a valid period."))
            m == "POST" && (a == "payments-send-avr" || a == "payments-create-and-send") -> {
                if (a == "payments-create-and-send") invoices += Triple(b.orEmpty(), call.str("perdate")!!, call.json.get("month_count").asInt)
                val queue = (nextId++).toString()
                queues[queue] = "done"
                ok(mapOf("queue" to queue))
            }
            m == "GET" && (a == "pay-info-full" || a == "autopay-disable") -> {
                if (a == "autopay-disable") autopays.remove(b)
                ok(mapOf("abonent_id" to b, "name" to user.name, "may_pay_online" to true, "may_pay_sbp" to (b in sbpAgreements),
                    "sbp" to (b in sbpAgreements), "autopay" to mapOf("enabled" to (b in autopays),
                        "may_enable" to (b !in autopays), "cardnum" to autopays[b].orEmpty())))
            }
            // Paying by card or SBP: the bank's page takes the payer (okhttp follows the redirect, the app opens its address).
            m == "POST" && (a == "payments-mobile" || a == "payments-sbp-mobile") -> {
                val number = call.str("abonent_id")
                val amount = call.str("amount")?.toBigDecimalOrNull()
                when {
                    number !in user.agreements -> bad("abonent_id" to listOf("Unknown contract."))
                    amount == null || amount.signum() <= 0 -> bad("amount" to listOf("Enter a valid amount."))
                    a == "payments-sbp-mobile" && number !in sbpAgreements -> bad("detail" to "SBP is not available.")
                    else -> Reply(302, emptyMap<String, Any>(), bankPage.place(number!!, amount.toPlainString(),
                        if (a == "payments-sbp-mobile") "SBP" else "Card"))
                }
            }
            m == "GET" && a == "bindings" -> ok(cards)
            m == "GET" && a == "unbinding" -> cards.remove(b)?.let { ok(emptyMap<String, Any>()) }
            // Support, chat, regions, stories.
            m == "GET" && a == "region-contacts" -> ok(REGIONS.map {
                mapOf("name_city" to it, "clf_phone_service" to "+70000000000", "clf_email_service" to "support@company.example",
                    "is_user_city" to (it == REGIONS.first()), "webdomain" to "www.vendor.example")
            })
            m == "GET" && a == "regions" -> ok(REGIONS.mapIndexed { i, it -> mapOf("id" to i + 1, "webdomain" to "www.vendor.example", "name_city" to it) })
            m == "GET" && a == "sm-titles" -> ok(mapOf("1" to "Question", "2" to "Complaint", "9" to "Order equipment"))
            m == "POST" && (a == "sm" || a == "sm-site") -> {
                val body = call.str("body").orEmpty()
                if (body.isBlank()) bad("body" to listOf("This field may not be blank.")) else {
                    sentSupportMessages += mapOf("rid" to b, "title" to call.str("title"), "body" to body)
                    messages += Message(nextId++, "Support", body, readAt = now(), incoming = false)
                    ok(mapOf("success" to "Ok"))
                }
            }
            m == "POST" && a == "file-upload" -> ok(mapOf("path" to "/media/${nextId++}", "success" to true, "qquuid" to newToken()))
            m == "POST" && a == "file-delete" -> ok(mapOf("result" to "ok", "qquuid" to call.str("qquuid")))
            m == "GET" && (a == "messages" || a == "notifications") -> {
                val list = if (a == "messages") messages else notifications
                if (b == null) ok(page(list.map { messageJson(it) + ("short_description" to it.body.take(40)) }, call))
                else list.firstOrNull { it.id.toString() == b }?.let {
                    if (it.readAt == null) it.readAt = now()
                    ok(messageJson(it) + ("body" to it.body))
                }
            }
            m == "GET" && p == listOf("spam", "user-stories-list") -> ok(stories)
            m == "POST" && p.take(2) == listOf("spam", "user-story-update-viewdate") ->
                stories.firstOrNull { it["id"].toString() == c }?.let { it["last_viewing_date"] = now(); ok(emptyMap<String, Any>()) }
            // Ordering and connecting.
            m == "GET" && a == "obj-type" -> ok(listOf(mapOf("filter" to "flat", "name" to "Flat"), mapOf("filter" to "house", "name" to "House")))
            m == "GET" && a == "servicesv2-bysite" -> ok(meta(EQUIPMENT))
            // A facility's order: a wired and a wireless service, each with its devices as options.
            m == "GET" && a == "servicesv2" -> ok(meta(listOf(false, true).map { wireless ->
                mapOf("id" to if (wireless) 2 else 1, "name" to if (wireless) "Wireless" else "Wired", "wireless" to wireless,
                    "options" to EQUIPMENT.filter { it["wireless"] == wireless }.map {
                        mapOf("id" to it["id"], "device" to mapOf("id" to it["id"], "name" to it["name"], "sensor_name" to it["name"]),
                            "price_setup" to "${it["price_setup"]}.00", "price_supp_day" to it["price_supp_day"],
                            "price_supp_month" to it["price_supp_month"])
                    })
            }))
            m == "POST" && p == listOf("video", "cameras") -> ok(mapOf("success" to "ok",
                "result" to (mine.firstOrNull { it.rid.toString() == call.str("obj_id") }?.cameras ?: emptyList()).map { it.toString() }))
            else -> null
        }
    }

    /** The title of the content site's file docs/[name]: a listed document, a consent document or a signed contract. */
    private fun docTitle(name: String?): String? = documents[name] ?: CONSENT_DOCUMENTS[name]
        ?: name?.removeSuffix(".pdf")?.takeIf { number -> accounts.values.any { number in it.agreements } }?.let { "Contract $it" }

    private fun vendor(call: Call, p: List<String>): Reply? = when (p.firstOrNull()) {
        "help" -> ok(mapOf("id" to p.getOrNull(1)?.toIntOrNull(), "level" to 1, "title" to "Help",
            "text" to "<p>How it works.</p>", "articles" to emptyList<Any>()))
        "special" -> ok(meta(listOf(mapOf("id" to 1, "name" to "Spring discount", "text" to "<p>10% off.</p>",
            "description" to "10% off", "start_date" to "2026-01-01", "end_date" to "2026-12-31", "about_lk" to true))))
        "document" -> ok(meta(documents.entries.mapIndexed { i, (file, title) -> mapOf("id" to i + 1, "name" to title,
            "file" to "https://www.vendor.example/docs/$file", "file_size" to documentPdf(title).size, "section" to "Contracts") }))
        "faq" -> ok(meta(listOf(mapOf("id" to 1, "question" to "How do I arm?", "answer" to "Press the lock.", "group" to "setup",
            "publish" to true, "cdate" to now()), mapOf("id" to 2, "question" to "How do I pay?", "answer" to "In the Payment tab.",
            "group" to "support", "publish" to true, "cdate" to now()))))
        else -> null
    }.takeIf { call.method == "GET" }

    private fun page(items: List<Any?>, call: Call): Map<String, Any?> {
        val page = call.query["page"]?.toIntOrNull() ?: 1
        return mapOf("count" to items.size, "next" to null, "previous" to null,
            "results" to items.drop((page - 1) * 20).take(20))
    }

    private fun meta(items: List<Any?>) = mapOf(
        "meta" to mapOf("limit" to 100, "offset" to 0, "total_count" to items.size), "objects" to items)

    private fun userJson(user: Account) = mapOf("pk" to user.pk, "email" to user.email, "name" to user.name,
        "mphone" to user.phone, "is_active" to true, "is_staff" to false, "is_spammer" to false, "is_installer" to false,
        "may_view_alarm_report" to true, "may_view_video" to true, "tz" to "Europe/Moscow",
        "may_toggle_web_area_guard" to true, "terms_of_use" to user.termsOfUse, "has_vab" to true, "masquerade" to false)

    private fun facilityJson(f: Facility) = mapOf("rid" to f.rid, "name" to f.name, "uniq_number" to f.uniqNumber,
        "address" to f.address, "status" to f.status, "frozen_by_debt" to false, "vab_enabled" to f.vabEnabled,
        "has_vab" to true, "lat" to 55.75, "lng" to 37.61, "request_no" to "", "agreement_ext_number" to f.agreement)

    private fun facilityInfoJson(f: Facility, user: Account): Map<String, Any?> {
        val freeze = f.freezes.firstOrNull { !LocalDate.parse(it.to).isBefore(LocalDate.now()) }
        return facilityJson(f) + mapOf("updated_at" to now(), "city" to REGIONS.first(), "user_city" to REGIONS.first(),
            "may_have_vab" to true, "frozen_from" to freeze?.from, "frozen_to" to freeze?.to, "have_zone_check" to true,
            "g_type" to f.gType, "g_type_display" to "Flat", "is_obj_owner" to user.facilities.contains(f.rid),
            "zones" to mapOf("1" to f.areas.map {
                mapOf("code" to it.code, "name" to it.name, "status" to it.status, "manageable" to it.manageable, "key" to it.code)
            }, "2" to f.ktsZones.map { mapOf("code" to it.code, "name" to it.name, "status" to it.status,
                "manageable" to it.manageable, "key" to it.code) }))
    }

    private fun event(f: Facility, area: Area, name: String, who: String) = mapOf("object_id" to f.uniqNumber,
        "utc_dt" to now(), "local_dt" to now(), "nav_event_id" to nextId++, "name" to f.name, "address" to f.address,
        "area" to area.code, "area_name" to area.name, "event_id" to nextId++, "event_name" to name, "zone_or_user" to who)

    private fun contactError(call: Call): Reply? = when {
        call.str("name").isNullOrBlank() -> bad("name" to listOf("This field may not be blank."))
        call.str("phone1").isNullOrBlank() -> bad("phone1" to listOf("This field may not be blank."))
        else -> null
    }

    private fun fill(contact: Contact, call: Call) {
        contact.name = call.str("name").orEmpty()
        contact.phone = call.str("phone1").orEmpty()
        contact.mobilePhone = call.str("phone2").orEmpty()
        contact.email = call.str("email").orEmpty()
        contact.sequence = call.str("sequence")?.toIntOrNull() ?: contact.sequence
    }

    private fun contactJson(f: Facility, c: Contact) = mapOf("obj_pk" to f.rid, "number" to c.number, "name" to c.name,
        "phone1" to c.phone, "phone2" to c.mobilePhone, "email" to c.email, "sequence" to c.sequence, "blocked" to false)

    private fun passJson(p: Pass) = mapOf("email" to p.email, "admin" to p.admin, "manage" to p.manage, "vap" to p.vap,
        "change_code" to p.changeCode, "from_user" to p.fromUser, "created_at" to p.createdAt)

    private fun frozenJson(f: Facility): Map<String, Any?> {
        val used = f.freezes.sumOf { java.time.temporal.ChronoUnit.DAYS.between(LocalDate.parse(it.from), LocalDate.parse(it.to)) + 1 }
        return mapOf("is_obj_owner" to true, "annex_no" to f.agreement, "available_in_this_year" to (90 - used).toInt(),
            "available_in_next_year" to 90, "available_freeze_in_this_year" to (used < 90), "available_freeze_in_next_year" to true,
            "available_unfreeze" to f.freezes.isNotEmpty(), "available_unfreeze_max_date" to LocalDate.now().plusDays(90).toString(),
            "freeze_reason" to FREEZE_REASONS.map { mapOf("key" to it.key, "desc" to it.value) },
            "periods" to f.freezes.map {
                val started = !LocalDate.parse(it.from).isAfter(LocalDate.now())
                // A period not yet over is a "future" one (the app offers its buttons); a running one is also active.
                val over = LocalDate.parse(it.to).isBefore(LocalDate.now())
                mapOf("pk" to it.pk, "date_start" to it.from, "date_end" to it.to, "reason" to FREEZE_REASONS[it.reason], "reason_key" to it.reason,
                    "comment_" to it.comment, "active_period" to if (started && !over) 1 else 0, "future_period" to if (over) 0 else 1,
                    "editablePeroid" to !started, "date_create" to today(),
                    "duration" to java.time.temporal.ChronoUnit.DAYS.between(LocalDate.parse(it.from), LocalDate.parse(it.to)).toInt() + 1)
            })
    }

    private fun messageJson(m: Message) = mapOf("id" to m.id, "subject" to m.subject, "is_incoming" to m.incoming,
        "sent_at" to now().replace("+", ".000000+"), "read_at" to m.readAt, "supervisored" to false) // with microseconds, as the app reads it

    companion object {
        const val USER_EMAIL = "user@company.example"
        const val USER_PASSWORD = "secret-pass1"
        /** The demo accounts that the app's demo logins name (SessionInteractorImpl, LoginRepositoryImpl). */
        val DEMO_ACCOUNTS = mapOf("demo@demo.example" to "DEMO_PASSWORD_PLACEHOLDER",
            "demo@company.example" to "<demo-password>")
        private val REGIONS = listOf("Moscow", "Kazan")
        private val CONSENT_DOCUMENTS = mapOf("personal-data" to "Personal data consent", "terms" to "Terms of use",
            "leaflet.pdf" to "Leaflet")
        /** A freeze's reasons: the key the app sends, the description a period answers as its reason. */
        private val FREEZE_REASONS = mapOf("vacation" to "Vacation", "repair" to "Repair")
        private val EQUIPMENT = listOf(
            mapOf("id" to 1, "name" to "Motion sensor", "category" to "sensors", "wireless" to true,
                "price_setup" to "1000", "price_supp_month" to "100", "price_supp_day" to "4"),
            mapOf("id" to 2, "name" to "Door sensor", "category" to "sensors", "wireless" to false,
                "price_setup" to "800", "price_supp_month" to "80", "price_supp_day" to "3"),
        )
    }
}

/** TLS with the stand-in's own certificate, from the key store that javax.net.ssl.trustStore names. */
internal fun sslContext(): SSLContext {
    val store = System.getProperty("javax.net.ssl.trustStore")
        ?: error("javax.net.ssl.trustStore names no key store for the stand-in's certificate")
    val password = (System.getProperty("javax.net.ssl.trustStorePassword") ?: "standin").toCharArray()
    val keyStore = KeyStore.getInstance(System.getProperty("javax.net.ssl.trustStoreType") ?: "PKCS12")
    FileInputStream(store).use { keyStore.load(it, password) }
    val keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm())
    keys.init(keyStore, password)
    return SSLContext.getInstance("TLS").apply { init(keys.keyManagers, null, null) }
}
