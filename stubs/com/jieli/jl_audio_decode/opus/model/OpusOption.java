/*
 * Stand-in for JieLi's OpusOption (not served): the stream decoder's settings, with chained setters.
 */
package com.jieli.jl_audio_decode.opus.model;

public class OpusOption {
    /**
     * Only stored; OpusManager here cuts packets without reading a header, whatever this is set
     * to.
     */
    private boolean hasHead;
    private int sampleRate = 16000;
    private int channel = 1;
    private int packetSize = 40;

    public OpusOption setHasHead(boolean hasHead) { this.hasHead = hasHead; return this; }
    public OpusOption setSampleRate(int sampleRate) { this.sampleRate = sampleRate; return this; }
    public OpusOption setChannel(int channel) { this.channel = channel; return this; }
    public OpusOption setPacketSize(int packetSize) { this.packetSize = packetSize; return this; }
    public boolean isHasHead() { return hasHead; }
    public int getSampleRate() { return sampleRate; }
    public int getChannel() { return channel; }
    public int getPacketSize() { return packetSize; }
}
