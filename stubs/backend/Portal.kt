/*
 * Stand-in for the company's portal (https://portal.example/), of which the app reads one file: the terms of use as a
 * PDF (ui/fragments/main/agreement/UserAgreementFragment). It is not the real site: Backend answers the host's GET calls
 * with these files (stubs/backend/hosts points portal.example here), each a small PDF of one page made here.
 */
package backend

object Portal {
    /** The files the portal serves, by path. */
    val documents = mapOf("/static/docs/private-policy.pdf" to pdf("Terms of use"))

    /** A valid one-page PDF that shows [text]. */
    private fun pdf(text: String): ByteArray {
        val content = "BT /F1 18 Tf 72 770 Td ($text) Tj ET"
        val objects = listOf(
            "<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
            "<< /Length ${content.length} >>\nstream\n$content\nendstream",
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
        )
        val out = StringBuilder("%PDF-1.4\n")
        val offsets = objects.mapIndexed { i, body -> out.length.also { out.append("${i + 1} 0 obj\n$body\nendobj\n") } }
        val xref = out.length
        out.append("xref\n0 ${objects.size + 1}\n0000000000 65535 f \n")
        offsets.forEach { out.append(String.format("%010d 00000 n \n", it)) }
        out.append("trailer\n<< /Size ${objects.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n")
        return out.toString().toByteArray(Charsets.US_ASCII)
    }
}
