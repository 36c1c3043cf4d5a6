/*
 * Implements SampleExtractor by wrapping one of two extractors picked by mode and forwarding each
 * call to it. Mode 1 builds a ContainerExtractor; any other value builds a PrimaryListSupplier for
 * "image/png". Each call casts the delegate by mode, 0 for the supplier and anything else for the
 * container, so the casts rely on mode being 0 or 1.
 */
package extractors

import extractor.AppSettings
import extractor.PrimaryListSupplier
import extractor.SampleExtractor
import extractor.SimpleWebServer2
import extractor.StreamInput
import extractor.ValueHolder

import formats.ContainerExtractor
import formats.FormatSniffer

import app.bridge.DelegatingAdapter

class SwitchingExtractor(@JvmField val mode: Int) : SampleExtractor {
    @JvmField
    val delegate: SampleExtractor = when (mode) {
        1 -> ContainerExtractor()
        // 35152 is 0x8950, the first two bytes of the PNG signature.
        else -> PrimaryListSupplier(35152, 2, "image/png")
    }

    private fun noOp() {}

    override fun init(output: SimpleWebServer2) {
        when (mode) {
            0 -> (delegate as PrimaryListSupplier).init(output)
            else -> (delegate as ContainerExtractor).init(output)
        }
    }

    override fun seek(position: Long, timestamp: Long) {
        when (mode) {
            0 -> (delegate as PrimaryListSupplier).seek(position, timestamp)
            else -> (delegate as ContainerExtractor).seek(position, timestamp)
        }
    }

    /**
     * In container mode, sniffing goes through FormatSniffer instead of the delegate.
     */
    override fun sniff(input: ValueHolder): Boolean {
        return when (mode) {
            0 -> (delegate as PrimaryListSupplier).sniff(input)
            else -> FormatSniffer.sniff(input)
        }
    }

    /**
     * In container mode the input must be a StreamInput, otherwise the cast throws
     * ClassCastException before DelegatingAdapter wraps it.
     */
    override fun read(input: ValueHolder, seekPosition: AppSettings): Int {
        return when (mode) {
            0 -> (delegate as PrimaryListSupplier).read(input, seekPosition)
            else -> {
                val wrapped = DelegatingAdapter(input as StreamInput)
                (delegate as ContainerExtractor).read(wrapped, seekPosition)
            }
        }
    }

    /**
     * The body is empty, so release forwards nothing to the delegate.
     */
    override fun release() {}
}
