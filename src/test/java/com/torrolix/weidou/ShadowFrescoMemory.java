// Test host: Fresco keeps downloaded images in native memory through a library (libimagepipeline.so) that the JVM cannot load.
package com.torrolix.weidou;

import com.facebook.imagepipeline.core.ImagePipelineExperiments;
import com.facebook.imagepipeline.core.MemoryChunkType;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Installed for every test by robolectric.properties, as the screens start Fresco with its defaults.
 * Without the library the load error is dropped on Fresco's network thread and the fetch never
 * ends; here Fresco keeps the bytes in Java buffers, a memory type it offers itself.
 */
@Implements(value = ImagePipelineExperiments.class, isInAndroidSdk = false)
public class ShadowFrescoMemory {

    @Implementation
    protected long getMemoryType() {
        return MemoryChunkType.BUFFER_MEMORY;
    }
}
