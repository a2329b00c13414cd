/*
 * Stand-in for the company's portal (https://portal.example/), of which the app reads one file: the terms of use as a
 * PDF (ui/fragments/main/agreement/UserAgreementFragment). It is not the real site: Backend answers the host's GET calls
 * with these files (stubs/backend/hosts points portal.example here), each a small PDF of one page (Pdf.kt).
 */
package backend

object Portal {
    /** The files the portal serves, by path. */
    val documents = mapOf("/static/docs/private-policy.pdf" to documentPdf("Terms of use"))
}
