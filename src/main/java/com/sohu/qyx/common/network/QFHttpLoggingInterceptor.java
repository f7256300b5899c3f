/*
 * Logs OkHttp traffic at a chosen Level while passing each call on down the chain. intercept reads
 * the volatile level once and writes the request line, headers and body into one builder. It then
 * proceeds and writes the status, timing, headers and body into a second builder.
 * HttpHeaders.hasBody, bodyEncoded and isPlaintext decide whether a body is printed or replaced by
 * a size note. In ERROR mode the request text is held back and logged only if the call throws, the
 * HTTP code is outside 200–302, or a JSON body's status is not 200.
 */
package com.sohu.qyx.common.network;

import java.io.EOFException;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;
import java.util.concurrent.TimeUnit;

import okio.Buffer;
import okio.BufferedSource;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * An OkHttp interceptor which logs request and response information.
 */
public final class QFHttpLoggingInterceptor implements Interceptor {
	/**
	 * Charset used for bodies whose content type names none.
	 */
	private static final Charset UTF8 = Charset.forName("UTF-8");

	/**
	 * intercept turns these into flags: BODY, ERROR and ALL print bodies, ERROR and ALL print
	 * headers, and only ERROR defers the request text.
	 */
	public enum Level {
		/**
		 * No logs.
		 */
		NONE,
		/**
		 * Logs requests and responses only when the status indicates an error.
		 */
		ERROR,
		/**
		 * Logs request and response lines.
		 */
		BASIC,
		/**
		 * Logs request and response lines and their bodies (if present).
		 */
		BODY,
		/**
		 * All logs.
		 */
		ALL
	}

	/**
	 * Static helpers that read body-related response headers; the private constructor prevents
	 * instances.
	 */
	public static final class HttpHeaders {
		private HttpHeaders() {
		}

		public static long contentLength(Response response) {
			return contentLength(response.headers());
		}

		/**
		 * Yields -1 when Content-Length is missing or is not a valid long, e.g. "abc" gives -1 and
		 * "512" gives 512.
		 */
		public static long contentLength(Headers headers) {
			return stringToLong(headers.get("Content-Length"));
		}

		private static long stringToLong(String s) {
			if (s == null) {
				return -1;
			}
			try {
				return Long.parseLong(s);
			} catch (NumberFormatException e) {
				return -1;
			}
		}

		/**
		 * Returns true if the response is expected to carry a body.
		 */
		public static boolean hasBody(Response response) {
			// HEAD requests never yield a body regardless of the response headers.
			if (response.request().method().equals("HEAD")) {
				return false;
			}

			// A code below 100 or from 200 up has a body unless it is 204 or 304. For example, 200
			// returns true, while 204 and 101 fall through to the header check.
			int responseCode = response.code();
			if (
					(responseCode < 100
							|| responseCode >= 200)
							&& responseCode != HttpURLConnection.HTTP_NO_CONTENT
							&& responseCode != HttpURLConnection.HTTP_NOT_MODIFIED) {
				return true;
			}

			// If the Content-Length or Transfer-Encoding headers disagree with the
			// response code, the response is malformed. For best compatibility, we
			// honor the headers.
			if (contentLength(response) != -1
					|| "chunked".equalsIgnoreCase(response.header("Transfer-Encoding"))) {
				return true;
			}

			return false;
		}


	}

	public interface Logger {
		void log(String message);
	}

	private final Logger logger;

	/**
	 * intercept copies this once per call, so a setLevel from another thread takes effect on the
	 * next request rather than partway through one.
	 */
	private volatile Level level = Level.NONE;

	public QFHttpLoggingInterceptor(Logger logger) {
		this.logger = logger;
	}

	/**
	 * Any Content-Encoding other than identity, such as gzip, counts as encoded, and its raw bytes
	 * are not printed; a missing header counts as plain.
	 */
	private boolean bodyEncoded(Headers headers) {
		String contentEncoding = headers.get("Content-Encoding");
		return contentEncoding != null && !contentEncoding.equalsIgnoreCase("identity");
	}

	/**
	 * Sets the level.
	 *
	 * @param level The new level. May not be null.
	 */
	public QFHttpLoggingInterceptor setLevel(Level level) {
		if (level == null) throw new NullPointerException("level == null. Use Level.NONE instead.");
		this.level = level;
		return this;
	}

	public Level getLevel() {
		return level;
	}

	@Override
	public Response intercept(Interceptor.Chain chain) throws IOException {
		Level level = this.level;

		Request request = chain.request();
		// NONE forwards the request untouched and builds no text.
		if (level == Level.NONE) {
			return chain.proceed(request);
		}

		StringBuilder requestInfo = new StringBuilder();
		StringBuilder responseInfo = new StringBuilder();

		requestInfo.append("-------------------------------------------------------------------------------------------------------------------------------------------------------------------------------\n");

		// BASIC sets no flag, BODY sets logBody, ALL sets logBody and logHeaders, and ERROR sets
		// all three.
		boolean logBody = level == Level.BODY || level == Level.ERROR || level == Level.ALL;
		boolean logHeaders = level == Level.ERROR || level == Level.ALL;
		boolean logError = level == Level.ERROR;

		RequestBody requestBody = request.body();
		boolean hasRequestBody = requestBody != null;

		String requestStartMessage = "--> " + request.method() + ' ' + request.url();
		// The size suffix appears only when headers are not printed; a body of unknown length
		// shows here as -1.
		if (!logHeaders && hasRequestBody) {
			requestStartMessage += " (" + requestBody.contentLength() + "-byte body)";
		}
		requestInfo.append(requestStartMessage);
		requestInfo.append("\n");

		if (logBody) {
			if (logHeaders) {
				if (hasRequestBody) {
					// Request body headers are only present when installed as a network interceptor. Force
					// them to be included (when available) so there values are known.
					if (requestBody.contentType() != null) {
						requestInfo.append("Content-Type: " + requestBody.contentType());
						requestInfo.append("\n");
					}
					if (requestBody.contentLength() != -1) {
						requestInfo.append("Content-Length: " + requestBody.contentLength());
                        requestInfo.append("\n");
                    }
                }

                // ERROR mode keeps only the body's Content-Type and Content-Length lines and drops
                // the other request headers.
                if (!logError) {
                    Headers headers = request.headers();
                    for (int i = 0, count = headers.size(); i < count; i++) {
                        String name = headers.name(i);
                        // Skip headers from the request body as they are explicitly logged above.
                        if (!"Content-Type".equalsIgnoreCase(name) && !"Content-Length".equalsIgnoreCase(name)) {
                            requestInfo.append(name + ": " + headers.value(i));
                            requestInfo.append("\n");
                        }
                    }
                }
            }

			if (!hasRequestBody) {
				requestInfo.append("--> END " + request.method());
				requestInfo.append("\n");
			} else if (bodyEncoded(request.headers())) {
				requestInfo.append("--> END " + request.method() + " (encoded body omitted)");
				requestInfo.append("\n");
			} else {
				// The body is written into a separate Buffer for printing, and readString consumes
				// only that buffer.
				Buffer buffer = new Buffer();
				requestBody.writeTo(buffer);

				Charset charset = UTF8;
				MediaType contentType = requestBody.contentType();
				if (contentType != null) {
					charset = contentType.charset(UTF8);
				}

				// Text is decoded with the Content-Type charset or UTF-8. A body whose first code
				// points include non-whitespace control characters is reported by size only.
				if (isPlaintext(buffer)) {
					requestInfo.append(buffer.readString(charset));
                    requestInfo.append("\n");
                    requestInfo.append("--> END " + request.method()
                            + " (" + requestBody.contentLength() + "-byte body)");
                    requestInfo.append("\n");
                } else {
                    requestInfo.append("--> END " + request.method() + " (binary "
                            + requestBody.contentLength() + "-byte body omitted)");
                    requestInfo.append("\n");
                }
            }
        }

        // Outside ERROR mode the request text is logged before sending. In ERROR mode it is kept
        // for possible logging after the response.
        if (!logError) {
            logger.log(requestInfo.toString());
        }
        // This is appended after the log call above, so the separator only shows in request text
        // logged later, which happens only in ERROR mode.
        requestInfo.append("===============================================================================================================================================================================\n");

        // The timing covers only chain.proceed, that is, the rest of the interceptor chain.
        long startNs = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (Exception e) {
            responseInfo.append("<-- HTTP FAILED: " + e);
            responseInfo.append("\n");
            if (logError) {
                logger.log(requestInfo.toString());
            }
            logger.log(responseInfo.toString());
            throw e;
        } catch (Error error) {
            responseInfo.append("<-- HTTP ERROR: " + error);
            responseInfo.append("\n");
            if (logError) {
                logger.log(requestInfo.toString());
            }
            logger.log(responseInfo.toString());
            throw error;
        }

        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs);

        ResponseBody responseBody = response.body();
        // A missing body counts as 0 bytes, and a length of -1 prints as unknown-length. The size
        // appears only when headers are off, i.e. in BASIC and BODY.
        long contentLength = responseBody != null ? responseBody.contentLength() : 0;
        String bodySize = contentLength != -1 ? contentLength + "-byte" : "unknown-length";
        responseInfo.append("<-- ");
        responseInfo.append(response.code());
        responseInfo.append(' ');
        responseInfo.append(response.message());
        responseInfo.append(' ');
        responseInfo.append(response.request().url());
        responseInfo.append(" (");
        responseInfo.append(tookMs);
        responseInfo.append("ms");
        responseInfo.append(!logHeaders ? (", " + bodySize + " body") : "");
        responseInfo.append(')');
        responseInfo.append(' ');
        responseInfo.append(response.protocol());
        responseInfo.append("\n");

				// 是否需要输出这次请求内容
				boolean needLog = false;

				if (logBody) {
					// Response headers are printed only in ALL; ERROR skips them.
					if (logHeaders && !logError) {
						Headers headers = response.headers();
						for (int i = 0, count = headers.size(); i < count; i++) {
							responseInfo.append(headers.name(i) + ": " + headers.value(i));
							responseInfo.append("\n");
						}
					}

					if (!HttpHeaders.hasBody(response)) {
						responseInfo.append("<-- END HTTP");
						responseInfo.append("\n");
					} else if (bodyEncoded(response.headers())) {
						responseInfo.append("<-- END HTTP (encoded body omitted)");
						responseInfo.append("\n");
					} else {
						// request(Long.MAX_VALUE) loads the whole body into the source's buffer
						// without consuming it, so the caller can still read the response body.
						BufferedSource source = responseBody.source();
						source.request(Long.MAX_VALUE); // Buffer the entire body.
						Buffer buffer = source.buffer();

						Charset charset = UTF8;
						MediaType contentType = responseBody.contentType();
						if (contentType != null) {
							try {
								charset = contentType.charset(UTF8);
							} catch (UnsupportedCharsetException e) {
								responseInfo.append("Couldn't decode the response body; charset is likely malformed.");
								responseInfo.append("\n");
								responseInfo.append("<-- END HTTP");
								responseInfo.append("\n");

								return response;
							}
						}

						if (!isPlaintext(buffer)) {
							responseInfo.append("<-- END HTTP (binary " + buffer.size() + "-byte body omitted)");
							responseInfo.append("\n");
							return response;
						} else {
							// Only a length of exactly 0 skips the text; an unknown length (-1)
							// still reads the buffer. clone() decodes a copy, so the buffered body
							// stays intact.
							if (contentLength != 0) {
								String resultString = buffer.clone().readString(charset);
								try {
									// In ERROR mode, a JSON body whose int status is 200 ends
									// handling with nothing logged. Any other status sets needLog,
									// so {"status":500} on HTTP 200 still logs the request.
									int status = new JSONObject(resultString).getInt("status");
									if (logError && status == 200) {
										// 是200，不需要打印
										return response;
									}
									needLog = logError;
								} catch (JSONException e) {
									if (logError && response.code() == 200) {
										// 是200，不需要打印
										return response;
									}
									needLog = false;
								}

								responseInfo.append(resultString);
								responseInfo.append("\n");
							}
							responseInfo.append("<-- END HTTP (" + buffer.size() + "-byte body)");
							responseInfo.append("\n");
						}
					}
				}

        responseInfo.append("-------------------------------------------------------------------------------------------------------------------------------------------------------------------------------\n");

        // In ERROR mode the held request text is logged for codes outside 200–302 (404 or 500, but
        // not 301) or when needLog is set. The response text below is logged in every mode that
        // reaches this point.
        if ((logError && (response.code() < 200 || response.code() > 302)) || needLog) {
            logger.log(requestInfo.toString());
        }

        logger.log(responseInfo.toString());

        return response;
    }

    /**
     * Returns true if the body in question probably contains human readable text. Uses a small sample
     * of code points to detect unicode control characters commonly used in binary file signatures.
     */
    static private boolean isPlaintext(Buffer buffer) {
        try {
            Buffer prefix = new Buffer();
            // At most 64 bytes and 16 code points are sampled. A body starting with byte 0x00
            // counts as binary, while tabs and newlines pass as whitespace.
            long byteCount = buffer.size() < 64 ? buffer.size() : 64;
            buffer.copyTo(prefix, 0, byteCount);
            for (int i = 0; i < 16; i++) {
                if (prefix.exhausted()) {
                    break;
                }
                int codePoint = prefix.readUtf8CodePoint();
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false;
                }
            }
            return true;
        } catch (EOFException e) {
            return false; // Truncated UTF-8 sequence.
        }
    }
}
