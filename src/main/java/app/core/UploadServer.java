/*
 * Receives one file upload per connection over HTTP/1.1: handleUpload reads the header block byte
 * by byte, parses the request line and headers, and finds the id from "/files/<id>" in
 * pendingUploads, whose UploadSession values carry token, size, name, mime type and sender. Once
 * the token, length, session-state and concurrency checks pass, copyStream writes exactly the
 * declared number of body bytes to a partial file, ReceivedFiles registers it, and writeResponse
 * answers with JSON and closes the connection. Each session's lock integer is its state: 0 idle, 1
 * uploading, 2 done.
 */
package app.core;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

import android.content.Context;
import android.util.Log;
import java.nio.charset.StandardCharsets;

public final class UploadServer {
   public static final IndexRange PORT_RANGE = new IndexRange(47701, 47705, 1);
   /**
    * Counts uploads currently past the session claim, across all connections; handleUpload
    * increments it before copying, and a value above 2 turns the request away with 409.
    */
   public final AtomicInteger activeUploads;
   public final Context context;
   /**
    * Maps file id to UploadSession; expired entries are pruned at the start of every /files/
    * request, and an entry is removed once its file is registered.
    */
   public final ConcurrentHashMap pendingUploads;
   public final SecureRandom random;
   public volatile ServerSocket serverSocket;
   public final ExecutorService workers;

   public UploadServer(Context context) {
      // Keeps the application context rather than the passed one, so the server does not hold a
      // shorter-lived context such as an Activity.
      this.context = context.getApplicationContext();
      this.workers = Executors.newCachedThreadPool(new NamedThreadFactory2(5));
      this.random = new SecureRandom();
      this.pendingUploads = new ConcurrentHashMap<>();
      this.activeUploads = new AtomicInteger(0);
   }

   /**
    * Accepts connections on the upload listener until it is closed, each handled by handleUpload on
    * a worker thread, which then closes the connection.
    */
   public final void serve(ServerSocket listener) {
      while (!listener.isClosed()) {
         final Socket socket;
         try {
            socket = listener.accept();
         } catch (IOException e) {
            return;
         }
         this.workers.execute(() -> {
            try {
               handleUpload(socket, new BufferedInputStream(socket.getInputStream()), socket.getOutputStream());
            } catch (IOException ignored) {
            } finally {
               try {
                  socket.close();
               } catch (IOException ignored) {
               }
            }
         });
      }
   }

   public final void handleUpload(Socket socket, BufferedInputStream input, OutputStream output) {
      try {
         // A read that blocks longer than 30 seconds throws SocketTimeoutException; during the
         // body copy this ends in the IOException handler, and earlier it escapes through the
         // outer catch.
         socket.setSoTimeout(30000);
         int headerEnd = -1;
         StringBuilder headerBuilder = new StringBuilder();
         // Rolling window of the last four bytes: each byte is shifted in from the right, so one
         // int comparison detects the terminator without rescanning the builder.
         int lastFour = 0;
         while (true) {
            // The header block is capped at 16384 chars; if the terminator has not appeared by
            // then, or the stream ends, headerEnd stays -1 and the client gets 400. Each byte
            // becomes one char, so header bytes are read as Latin-1.
            if (headerBuilder.length() >= 16384) {
               break;
            }
            int value = input.read();
            if (value < 0) {
               break;
            }
            headerBuilder.append((char) value);
            lastFour = (lastFour << 8) | value;
            // "\r\n\r\n" ends the header block
            if (lastFour == 218762506) {
               // headerEnd excludes the terminator: for "PUT /files/a HTTP/1.1" plus the blank
               // line, the builder holds 25 chars and headerEnd is 21.
               headerEnd = headerBuilder.length() - 4;
               break;
            }
         }
         if (headerEnd < 0) {
            UploadServer.writeResponse(output, 400, "bad_request", null);
            return;
         }
         String headerText = headerBuilder.substring(0, headerEnd);
         List lines = StringUtils.split(headerText, new String[]{"\r\n"}, 6);
         List parts = StringUtils.split((CharSequence) ListUtils.first(lines), new String[]{" "}, 6);
         // The request line must yield at least a method and a target; anything shorter is a 400.
         if (parts.size() < 2) {
            UploadServer.writeResponse(output, 400, "bad_request", null);
            return;
         }
         String method = (String) parts.get(0);
         String url = (String) parts.get(1);
         String path = StringUtils.substringBefore('?', url);
         Iterable headerLines = ListUtils.drop(lines, 1);
         ArrayList headerPairs = new ArrayList<>();
         for (String line : (Iterable<String>) headerLines) {
            // Lines with no colon, or a colon at index 0, are dropped. Names are trimmed and
            // lower-cased with Locale.ROOT so the lookups below match any client casing without
            // locale-specific rules, while values keep their case.
            int colonIndex = StringUtils.indexOf(line, ':', 0, 6);
            Pair2 pair = null;
            if (colonIndex > 0) {
               String lowerCase = StringUtils.trim(line.substring(0, colonIndex)).toString().toLowerCase(Locale.ROOT);
               String values = StringUtils.trim(line.substring(colonIndex + 1)).toString();
               pair = new Pair2(lowerCase, values);
            }
            if (pair != null) {
               headerPairs.add(pair);
            }
         }
         Map headers = MathUtils.toMap(headerPairs);
         // The method is checked only after the headers parse, so a malformed header block gets
         // 400 before a wrong method gets 405.
         if (!Checks.areEqual(method, "PUT") && !Checks.areEqual(method, "POST")) {
            UploadServer.writeResponse(output, 405, "method_not_allowed", null);
            return;
         }
         String prefix = "/files/";
         String fileId = StringUtils.substringAfter(path, prefix);
         // Only a path starting with "/files/" and followed by a non-empty id goes on; "/files/"
         // alone and any other path get the same 404 as an unknown id.
         if (StringUtil.startsWith(path, prefix, false) && fileId.length() > 0) {
            long now = System.currentTimeMillis();
            ConcurrentHashMap table = this.pendingUploads;
            // Pruning runs before the lookup, so an id whose session has expired answers 404 even
            // though nothing else removed it.
            table.values().removeIf(new ExpiryPredicate(now)::test);
            UploadSession pending = (UploadSession) table.get(fileId);
            if (pending == null) {
               UploadServer.writeResponse(output, 404, "upload_expired", null);
               return;
            }
            String fileName = pending.fileName;
            AtomicInteger state = pending.lock;
            // A missing token header becomes an empty string, so the comparison below handles it
            // like any other value.
            String token = (String) headers.get("x-ts-upload-token");
            if (token == null) {
               token = "";
            }
            String expected = pending.token;
            // MessageDigest.isEqual compares the arrays without exiting at the first mismatching
            // byte, so response time does not reveal how much of the token matched.
            if (!MessageDigest.isEqual(token.getBytes(StandardCharsets.UTF_8), expected.getBytes(StandardCharsets.UTF_8))) {
               UploadServer.writeResponse(output, 401, "unauthorized", null);
               return;
            }
            String transferEncoding = (String) headers.get("transfer-encoding");
            // Chunked bodies are refused, matched case-insensitively, because copyStream needs the
            // exact length before it starts.
            if (transferEncoding != null && StringUtils.contains(transferEncoding, "chunked", true)) {
               UploadServer.writeResponse(output, 411, "length_required", null);
               return;
            }
            String header = (String) headers.get("content-length");
            // A missing header, or a value for which parseLong returns null, both end in 411.
            Long contentLength = header != null ? StringUtil.parseLong(header) : null;
            if (contentLength == null) {
               UploadServer.writeResponse(output, 411, "length_required", null);
               return;
            }
            long expectedSize = contentLength.longValue();
            // The declared length must equal the session's size exactly; a smaller value is also
            // answered with 413 too_large.
            if (expectedSize != pending.expectedSize) {
               UploadServer.writeResponse(output, 413, "too_large", null);
               return;
            }
            // Moving the state from 0 to 1 claims the session, so only one connection uploads a
            // given id at a time; a second one, or a request for a finished session in state 2,
            // gets 409.
            if (!state.compareAndSet(0, 1)) {
               UploadServer.writeResponse(output, 409, "busy", null);
               return;
            }
            // Incrementing before the check means a third concurrent upload sees 3, undoes its own
            // increment and reopens the session itself, because the finally block below has not
            // been entered yet.
            if (this.activeUploads.incrementAndGet() > 2) {
               this.activeUploads.decrementAndGet();
               state.set(0);
               UploadServer.writeResponse(output, 409, "busy", null);
               return;
            }
            // From here on, every exit, including the early returns, passes through the finally
            // block that decrements activeUploads.
            File partial = ReceivedFiles.partialFile(this.context, fileId);
            try {
               try {
                  // at least 300 MB must stay free after the upload
                  if (ReceivedFiles.availableBytes(this.context) - expectedSize < 314572800L) {
                     ReceivedFilesNotifier.showNoSpaceNotice(this.context, ReceivedFiles.sanitizeFileName(fileName), expectedSize);
                     // Resetting to 0 reopens the session so the same id can be sent again later.
                     state.set(0);
                     UploadServer.writeResponse(output, 507, "no_space", null);
                     return;
                  }
                  String expect = (String) headers.get("expect");
                  // 100 Continue is sent only on request and only after every check has passed, so
                  // a refused client gets its error before sending a body.
                  if (expect != null && expect.equalsIgnoreCase("100-continue")) {
                     output.write("HTTP/1.1 100 Continue\r\n\r\n".getBytes(StandardCharsets.UTF_8));
                     output.flush();
                  }
                  // copyStream never reads past expectedSize; if the stream ends early, fewer
                  // bytes come back, and the file is deleted and the session reopened.
                  long copied = UploadServer.copyStream(input, partial, expectedSize);
                  if (copied < expectedSize) {
                     partial.delete();
                     state.set(0);
                     UploadServer.writeResponse(output, 400, "size_mismatch", null);
                     return;
                  }
                  ReceivedEntry entry = ReceivedFiles.INSTANCE.addFile(this.context, partial, fileName, pending.mime, "lan", pending.sender);
                  // State 2 makes the claim above fail for any late request that still finds this
                  // entry, and removing it from the map makes later requests answer 404.
                  state.set(2);
                  this.pendingUploads.remove(fileId);
                  // The client gets its 200 before the entry is published and the notification is
                  // shown, so neither of those can delay or change the answer.
                  UploadServer.writeResponse(output, 200, null, new JSONObject().put("ok", true).put("file", new JSONObject().put("id", fileId).put("name", entry.name).put("size", entry.size)));
                  try {
                     pending.entries.put(fileId, entry);
                  } catch (Throwable ignored) {
                     // a failing listener must not fail the finished upload
                  }
                  ReceivedFilesNotifier.notifyReceivedFile(this.context, entry);
               } catch (IOException e) {
                  partial.delete();
                  state.set(0);
                  String msg = e.getMessage();
                  if (msg != null && StringUtils.contains(msg, "ENOSPC", false)) {
                     ReceivedFilesNotifier.showNoSpaceNotice(this.context, ReceivedFiles.sanitizeFileName(fileName), expectedSize);
                     try {
                        UploadServer.writeResponse(output, 507, "no_space", null);
                     } catch (Throwable ignored) {
                     }
                  } else {
                     if (msg != null && StringUtils.contains(msg, "No space", true)) {
                        ReceivedFilesNotifier.showNoSpaceNotice(this.context, ReceivedFiles.sanitizeFileName(fileName), expectedSize);
                        try {
                           UploadServer.writeResponse(output, 507, "no_space", null);
                        } catch (Throwable ignored) {
                        }
                     } else {
                        Log.w("UploadServer", "upload of " + fileId + " failed", e);
                        try {
                           UploadServer.writeResponse(output, 500, "upload_failed", null);
                        } catch (Throwable ignored) {
                        }
                     }
                  }
               }
            } finally {
               // Also runs on the 507 return and on exceptions that are not IOException, so the
               // counter always falls back after the claim above.
               this.activeUploads.decrementAndGet();
            }
         } else {
            UploadServer.writeResponse(output, 404, "upload_expired", null);
         }
      } catch (Throwable th) {
         // Any throwable, including a checked JSONException, is rethrown unchanged without being
         // declared; sneakyThrow itself always throws, so nothing is ever returned here.
         throw sneakyThrow(th);
      }
   }

   /**
    * The body is either the given JSON or {"ok":false,"error":error}; unlisted codes get the
    * reason phrase "Error".
    */
   public static void writeResponse(OutputStream output, int code, String error, JSONObject body) throws JSONException {
      String reason;
      JSONObject json;
      if (body != null) {
         json = body;
      } else {
         json = new JSONObject().put("ok", false).put("error", error);
      }
      byte[] jsonBytes = json.toString().getBytes(StandardCharsets.UTF_8);
      switch (code) {
         case 100:
            reason = "Continue";
            break;
         case 200:
            reason = "OK";
            break;
         case 400:
            reason = "Bad Request";
            break;
         case 401:
            reason = "Unauthorized";
            break;
         case 404:
            reason = "Not Found";
            break;
         case 405:
            reason = "Method Not Allowed";
            break;
         case 409:
            reason = "Conflict";
            break;
         case 411:
            reason = "Length Required";
            break;
         case 413:
            reason = "Payload Too Large";
            break;
         case 507:
            reason = "Insufficient Storage";
            break;
         default:
            reason = "Error";
            break;
      }
      // Content-Length is the encoded byte count, not the char count, so non-ASCII file names in
      // the body are measured correctly; Connection: close tells the client this connection takes
      // no further requests.
      String header = "HTTP/1.1 " + code + " " + reason + "\r\nContent-Type: application/json\r\nContent-Length: " + jsonBytes.length + "\r\nConnection: close\r\n\r\n";
      try {
         output.write(header.getBytes(StandardCharsets.UTF_8));
         output.write(jsonBytes);
         output.flush();
      } catch (Throwable e) {
         // the client may already be gone
      }
   }

   /**
    * Copies in chunks of at most 256 KiB, never asking for more than remains, so bytes after the
    * body stay unread. For example, maxBytes 600000 reads up to 262144, 262144 and then 75712
    * bytes, and the min keeps the int cast in range.
    */
   public static long copyStream(BufferedInputStream input, File partial, long maxBytes) throws IOException {
      byte[] buffer = new byte[262144];
      FileOutputStream output = new FileOutputStream(partial);
      long written = 0;
      try {
         while (written < maxBytes) {
            int count = input.read(buffer, 0, (int) Math.min(262144, maxBytes - written));
            if (count < 0) {
               break;
            }
            output.write(buffer, 0, count);
            written += count;
         }
         // sync forces the written bytes to storage before the file is handed on for registration.
         output.getFD().sync();
      } catch (Throwable th) {
         try {
            throw th;
         } finally {
            kotlin.io.CloseableKt.closeFinally(output, th);
         }
      }
      // On success the stream closes normally, and an error from close reaches the caller as
      // IOException.
      output.close();
      return written;
   }

   // rethrows checked exceptions without declaring them
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
