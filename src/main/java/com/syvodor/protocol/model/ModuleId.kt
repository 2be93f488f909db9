/*
 * Protocol module ids, the byte that ProtocolEncoder puts before a command. The codes are those the
 * glasses give the same two modes in AiGlassesHomeFeatureId.
 */
package com.syvodor.protocol.model

enum class ModuleId(val value: Byte) {
    SIMULTANEOUS_TRANSLATION(0x21),
    AI_DIALOGUE(0x22);
}
