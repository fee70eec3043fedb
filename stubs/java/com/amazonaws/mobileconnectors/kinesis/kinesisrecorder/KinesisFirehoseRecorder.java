// Stand-in for the AWS Kinesis Firehose recorder (com.amazonaws:aws-android-sdk-kinesis), which no
// registry here serves. Firehose itself can't be reached from here: saved records wait in a file
// in the recorder's folder, and submitting reads them back and delivers each stream's records to a
// file of that stream's name under "delivered", which stands in for the delivery stream.
package com.amazonaws.mobileconnectors.kinesis.kinesisrecorder;

import com.amazonaws.AmazonClientException;
import com.amazonaws.auth.AWSCredentialsProvider;
import com.amazonaws.regions.Regions;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps records on disk until they are submitted, so none is lost while the app is offline.
 */
public class KinesisFirehoseRecorder {
    private static final String FOLDER = "KinesisFirehoseRecorder";
    private static final String PENDING = "pending_records";
    private static final String DELIVERED = "delivered";

    private final File folder;

    /**
     * The region and credentials would reach Firehose; with no Firehose here they are not used.
     */
    public KinesisFirehoseRecorder(File directory, Regions region, AWSCredentialsProvider credentialsProvider) {
        this.folder = new File(directory, FOLDER);
    }

    /**
     * Appends the record, for the named delivery stream, to the pending file.
     */
    public synchronized void saveRecord(String record, String streamName) {
        byte[] data = record.getBytes(StandardCharsets.UTF_8);
        folder.mkdirs();
        try (DataOutputStream out = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(new File(folder, PENDING), true)))) {
            out.writeUTF(streamName);
            out.writeInt(data.length);
            out.write(data);
        } catch (IOException e) {
            throw new AmazonClientException("Could not save the record", e);
        }
    }

    /**
     * Reads the pending records back in the order they were saved, appends each to its stream's
     * delivered file, then empties the pending file. On failure the records stay pending.
     */
    public synchronized void submitAllRecords() {
        File pending = new File(folder, PENDING);
        if (!pending.exists()) {
            return;
        }
        List<String> streams = new ArrayList<>();
        List<byte[]> records = new ArrayList<>();
        try (DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(pending)))) {
            while (true) {
                String stream;
                try {
                    stream = in.readUTF();
                } catch (EOFException end) {
                    break;
                }
                byte[] data = new byte[in.readInt()];
                in.readFully(data);
                streams.add(stream);
                records.add(data);
            }
        } catch (IOException e) {
            throw new AmazonClientException("Could not read the saved records", e);
        }
        File delivered = new File(folder, DELIVERED);
        delivered.mkdirs();
        for (int i = 0; i < records.size(); i++) {
            try (OutputStream out = new FileOutputStream(new File(delivered, streams.get(i)), true)) {
                out.write(records.get(i));
            } catch (IOException e) {
                throw new AmazonClientException("Could not deliver the records to " + streams.get(i), e);
            }
        }
        if (!pending.delete()) {
            throw new AmazonClientException("Could not clear the submitted records");
        }
    }
}
