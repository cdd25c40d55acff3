/*
 * Uploads one message as a multipart form body. The constructor stores the form values and target
 * URL, getHeaders announces the boundary and the GBK charset, and writeBody streams the parts in a
 * fixed order. MessageResult parses the reply. getHeaders and writeBody both use the boundary
 * field, so the header and the body framing always match.
 */
package com.sohu.auto.buyauto.protocol.cutprice;

import com.sohu.auto.buyauto.protocol.ApiUrls;
import com.sohu.auto.framework.network.RequestTask;
import com.sohu.auto.framework.network.TaskListener;
import com.sohu.auto.framework.protocol.DownloadRequest;
import com.sohu.auto.framework.protocol.Response;

import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.OutputStream;

public final class MessageUpload extends DownloadRequest {

    public MessageUpload(String userId, String manId, String content, String filePath, String productId, String messType, int duration) {
        super();
        this.userId = userId;
        this.manId = manId;
        this.content = content;
        this.soundPath = filePath;
        this.productId = productId;
        // marking is always initialised to "0". It is public, so a caller can change it before
        // writeBody runs.
        this.marking = "0";
        this.messType = messType;
        this.duration = duration;
        setUrl(ApiUrls.sendMessageUrl);
        setMethod(2);
    }

    private final String lineBreak = "\r\n";
    private final String dashes = "--";
    /**
     * Each part opens with dashes + boundary, and the body closes with dashes + boundary + dashes.
     * The Content-Type header carries the boundary without the leading dashes.
     */
    private final String boundary = "----WebKitFormBoundaryp1S7vQTfEe5JAKzH";
    public String userId, manId, content, soundPath, productId, marking, messType;
    public int duration;

    @Override
    public final Response createResponse() {
        return new MessageResult();
    }

    @Override
    public final String getCharset() {
        return "GBK";
    }

    /**
     * Parts go out in this order: usrId, manId, messType, content, the optional sound file, pid,
     * marking and duration. Each part is a delimiter line, a Content-Disposition line, an empty
     * line, then the value followed by CRLF.
     */
    @Override
    public final void writeBody(RequestTask request, OutputStream out, TaskListener listener) {
        try {
            DataOutputStream outs = new DataOutputStream(out);
            // writeBytes keeps only the low byte of each char, so the framing and every value
            // except content must be plain ASCII. A null value is written as the text "null".
            outs.writeBytes(dashes + boundary + lineBreak);
            outs.writeBytes("Content-Disposition: form-data; name=\"usrId\"" + lineBreak);
            outs.writeBytes(lineBreak);
            outs.writeBytes(userId + lineBreak);

            outs.writeBytes(dashes + boundary + lineBreak);
            outs.writeBytes("Content-Disposition: form-data; name=\"manId\"" + lineBreak);
            outs.writeBytes(lineBreak);
            outs.writeBytes(manId + lineBreak);

            outs.writeBytes(dashes + boundary + lineBreak);
            outs.writeBytes("Content-Disposition: form-data; name=\"messType\"" + lineBreak);
            outs.writeBytes(lineBreak);
            outs.writeBytes(messType + lineBreak);

            outs.writeBytes(dashes + boundary + lineBreak);
            outs.writeBytes("Content-Disposition: form-data; name=\"content\"" + lineBreak);
            outs.writeBytes(lineBreak);
            // content is the one value encoded explicitly, as GBK bytes, matching the charset
            // reported by getCharset and the Charset header.
            outs.write(content.getBytes("GBK"));
            outs.writeBytes(lineBreak);

            // Only a messType of "1" adds the sound part. messType must be non-null, or equals
            // throws and nothing after the content part is written.
            if (messType.equals("1")) {
                outs.writeBytes(dashes + boundary + lineBreak);
                outs.writeBytes("Content-Disposition: form-data; name=\"sound\"; filename=\"sound.amr\"" + lineBreak);
                outs.writeBytes("Content-Type: audio/*" + lineBreak);
                outs.writeBytes(lineBreak);
                // The file at soundPath is copied in 1024-byte chunks, so it is never held whole
                // in memory. The finally block closes the file even if a write fails.
                FileInputStream fStream = new FileInputStream(soundPath);
                try {
                    // 建立缓冲区
                    byte[] buffer = new byte[1024];
                    int length = 0;
                    // 读取文件
                    while ((length = fStream.read(buffer)) != -1) {
                        outs.write(buffer, 0, length);
                    }
                } finally {
                    fStream.close();
                }
                outs.writeBytes(lineBreak);
            }

            outs.writeBytes(dashes + boundary + lineBreak);
            outs.writeBytes("Content-Disposition: form-data; name=\"pid\"" + lineBreak);
            outs.writeBytes(lineBreak);
            outs.writeBytes(productId + lineBreak);

            outs.writeBytes(dashes + boundary + lineBreak);
            outs.writeBytes("Content-Disposition: form-data; name=\"marking\"" + lineBreak);
            outs.writeBytes(lineBreak);
            outs.writeBytes(marking + lineBreak);

            outs.writeBytes(dashes + boundary + lineBreak);
            outs.writeBytes("Content-Disposition: form-data; name=\"duration\"" + lineBreak);
            outs.writeBytes(lineBreak);
            // duration is an int, so concatenation writes its decimal digits; for example, 15
            // becomes "15".
            outs.writeBytes(duration + lineBreak);

            outs.writeBytes(dashes + boundary + dashes + lineBreak);
            outs.flush();
            // Closing the DataOutputStream also closes the out stream it wraps.
            outs.close();
        } catch (Throwable e) {
            // rethrow lets checked exceptions such as IOException leave writeBody without a throws
            // clause. The leading throw tells the compiler that the catch block never completes
            // normally.
            throw rethrow(e);
        }
    }

    @Override
    public final String[][] getHeaders() {
        // The three header pairs are fixed, and only the Content-Type value depends on the
        // boundary field.
        String[][] headers = new String[3][2];
        headers[0][0] = "Connection";
        headers[0][1] = "Keep-Alive";
        headers[1][0] = "Charset";
        headers[1][1] = "GBK";
        headers[2][0] = "Content-Type";
        headers[2][1] = "multipart/form-data;boundary=" + boundary;
        return headers;
    }

    // Rethrows any exception, checked or not, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // At the call site T is inferred as RuntimeException, so this unchecked cast never fails
        // and the original exception object is thrown with its type and stack trace intact.
        throw (T) thrown;
    }

}
