package xfkj.fitpro.ui.activities.device.electronicBadgeDevice

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import xfkj.fitpro.manager.SimultaneousTranslationLanguagePairStore

@RunWith(RobolectricTestRunner::class)
class SimultaneousTranslationLangRegistryTest {

    private val config = """{"languageName":{"zh":{"localName":"中文","original":"Chinese"},"en":"English","ko":"한국어"},
        "languageList":{"zh":["en"],"en":["zh","ko"]}}"""

    @Test
    fun lookupsFollowTheServersLanguageConfig() {
        assertTrue(SimultaneousTranslationLangRegistry.applyFromJson(config))
        val r = SimultaneousTranslationLangRegistry
        assertEquals(listOf("中文", "English", "한국어"), r.deviceDisplayNames())
        // Names map to codes through the table (either name), else through the name's prefix.
        assertEquals("zh", r.displayToCode("Chinese"))
        assertEquals("ko", r.displayToCode("한국어"))
        assertEquals("fr", r.displayToCode("Français"))
        assertNull(r.displayToCode("Klingon"))
        assertEquals("English", r.ttsLanguageType("English"))
        assertEquals("Chinese", r.ttsLanguageType("粤语"))
        // The pair graph is directed, and a language never pairs with itself.
        assertTrue(r.isPairSupportedByDisplay("English", "한국어"))
        assertFalse(r.isPairSupportedByDisplay("한국어", "English"))
        assertFalse(r.isPairSupported("en", "en"))
        assertEquals(listOf("zh", "en"), r.sourceCodes())
        assertEquals(listOf("zh", "ko"), r.targetCodesFor("en"))
        assertEquals(1 to 2, r.resolveLanguagePairIndices("English", "한국어"))
        assertEquals("English" to "中文", r.pairAtIndices(1, 0))
        assertNull(r.pairAtIndices(0, 3))
        // A config without names is refused and leaves the table as it was.
        assertFalse(r.applyFromJson("""{"languageName":{}}"""))
        assertEquals(3, r.deviceDisplayNames().size)
        // Each name of the fallback list maps to its code without the table.
        assertTrue(r.applyFromJson("""{"languageName":{"de":"Deutsch"}}"""))
        assertEquals(listOf("zh", "en", "ko"), r.fallbackDeviceDisplayNames().map { r.displayToCode(it) })
    }

    @Test
    fun pairStoreFallsBackToTheDefaultPairWhenTheSavedOneIsNotSupported() {
        SimultaneousTranslationLangRegistry.applyFromJson(config)
        val store = SimultaneousTranslationLanguagePairStore
        store.savePair("English", "한국어")
        assertEquals("English" to "한국어", store.resolveDefaultPair())
        assertEquals(1 to 2, store.resolveIndices())

        store.savePair("한국어", "English")
        assertEquals("中文" to "English", store.resolveDefaultPair())
        assertEquals(0 to 1, store.resolveIndices())

        // A blank side keeps the saved pair; clearing leaves no pair saved.
        store.savePair("English", " ")
        assertEquals("한국어" to "English", store.getSavedPair())
        store.clear()
        assertNull(store.getSavedPair())
        assertEquals("中文" to "English", store.resolveDefaultPair())
    }
}
