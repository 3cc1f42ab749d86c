/*
 * Sends a prompt to the gemini-2.5-flash model on a new thread and reports the reply text, or any
 * exception, through the callback.
 */
package com.example.cuida.services;

import com.google.genai.Client;
import com.google.genai.types.HttpOptions;

public class Gemini {

    public interface GeminiCallback {
        void onSuccess(String result);

        void onError(Throwable t);
    }

    public void fazerPergunta(String prompt, GeminiCallback callback) {
        new Thread(() -> {
            try {
                // Key and base URL are read from system properties on every call, so tests can
                // redirect requests by setting them first.
                Client client = Client.builder().apiKey(System.getProperty("gemini.key")).httpOptions(HttpOptions.builder()
                        .baseUrl(System.getProperty("gemini.url", "https://generativelanguage.googleapis.com")).build()).build();
                // Both callback methods run on the worker thread, not the caller's.
                callback.onSuccess(client.models.generateContent("gemini-2.5-flash", prompt, null).text());
            } catch (Exception e) {
                callback.onError(e);
            }
        }).start();
    }
}
