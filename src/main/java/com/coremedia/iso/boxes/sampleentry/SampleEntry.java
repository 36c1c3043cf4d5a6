/*
 * Declares a box that also holds child boxes and carries a data reference index and an offset. The
 * other members restate the Box and Container contract, so an implementation must parse itself
 * from a data source and write itself and its children to a channel.
 */
package com.coremedia.iso.boxes.sampleentry;

import com.coremedia.iso.boxes.Box;
import com.coremedia.iso.boxes.Container;
import com.googlecode.mp4parser.DataSource;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.WritableByteChannel;
import java.util.List;

public interface SampleEntry extends Box, Container {
    long getOffset();

    int getDataReferenceIndex();

    void setDataReferenceIndex(int dataReferenceIndex);

    @Override
    void setParent(Container parent);

    void setBoxes(List<Box> boxes);

    @Override
    void parse(DataSource dataSource, ByteBuffer header, long contentSize, parser.BoxParser boxParser) throws IOException;

    @Override
    Container getParent();

    @Override
    long getSize();

    @Override
    String getType();

    @Override
    void getBox(WritableByteChannel writableByteChannel) throws IOException;

    @Override
    void writeContainer(WritableByteChannel writableByteChannel) throws IOException;

    @Override
    ByteBuffer getByteBuffer(long startPosition, long size) throws IOException;

    @Override
    <T extends Box> List<T> getBoxes(Class<T> clazz);

    @Override
    <T extends Box> List<T> getBoxes(Class<T> clazz, boolean b);

    @Override
    List<Box> getBoxes();
}
