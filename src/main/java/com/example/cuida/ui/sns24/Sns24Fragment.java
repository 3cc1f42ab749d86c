/*
 * Runs a symptom-triage screen. One button opens the phone dialer and another sends the typed
 * symptoms inside a fixed Portuguese prompt to `Gemini.fazerPergunta`. The asynchronous reply or
 * error is shown in a text view, and a keyword check on the reply decides whether to offer a map
 * search for hospitals. The view binding is shared between the lifecycle methods and the
 * callbacks.
 */
package com.example.cuida.ui.sns24;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.example.cuida.R;
import com.example.cuida.databinding.FragmentSns24Binding;
import com.example.cuida.services.Gemini;

public class Sns24Fragment extends Fragment {

    /**
     * Set in onCreateView and cleared in onDestroyView. Callbacks check it for null so a late
     * reply does not touch views that no longer exist.
     */
    private FragmentSns24Binding binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sns24, container, false);
        binding = FragmentSns24Binding.bind(view);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // ACTION_DIAL only opens the dialer with the number filled in, and the user still has to
        // press call.
        binding.buttonCallSns.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:808242424"));
            startActivity(intent);
        });

        binding.buttonAiTriage.setOnClickListener(v -> {
            // Trimming makes whitespace-only input count as empty, which shows the toast instead
            // of sending a request.
            String symptoms = binding.inputSymptoms.getText().toString().trim();
            if (!symptoms.isEmpty()) {
                analyzeSymptomsWithGemini(symptoms);
            } else {
                Toast.makeText(getContext(), "Por favor, descreva os seus sintomas.", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void analyzeSymptomsWithGemini(String symptoms) {
        // The button stays disabled until one of the two callbacks re-enables it, so only one
        // request runs at a time. Hiding the hospital button clears what the previous reply
        // showed.
        binding.buttonAiTriage.setEnabled(false);
        binding.textAiResult.setVisibility(View.VISIBLE);
        binding.textAiResult.setText("A contactar a Inteligência Artificial...");
        binding.buttonFindHospital.setVisibility(View.GONE);

        Gemini gemini = new Gemini();
        // The user's text is appended verbatim after the fixed instructions.
        String prompt = "Atua como um assistente de triagem médica (em português europeu). Analisa os seguintes sintomas de um paciente e dá uma resposta curta (1 ou 2 parágrafos no máximo) avaliando a urgência e com uma recomendação clara (ir às urgências, ligar ao SNS 24 ou marcar consulta local). Sintomas: " + symptoms;

        gemini.fazerPergunta(prompt, new Gemini.GeminiCallback() {
            @Override
            public void onSuccess(String result) {
                // With no attached activity, the reply is dropped.
                if (getActivity() != null) {
                    getActivity().runOnUiThread(() -> {
                        if (binding == null) return;
                        binding.textAiResult.setText(result);
                        binding.buttonAiTriage.setEnabled(true);

                        // The match ignores case, so a reply containing "Hospital" or "112"
                        // reveals the button. Each matching reply sets a new listener, replacing
                        // the previous one.
                        String resultLower = result.toLowerCase();
                        if (resultLower.contains("urgência") || resultLower.contains("hospital") || resultLower.contains("112")) {
                            binding.buttonFindHospital.setVisibility(View.VISIBLE);
                            binding.buttonFindHospital.setOnClickListener(v -> {
                                Uri gmmIntentUri = Uri.parse("geo:0,0?q=hospital");
                                Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                                mapIntent.setPackage("com.google.android.apps.maps");
                                startActivity(mapIntent);
                            });
                        }
                    });
                }
            }

            @Override
            public void onError(Throwable t) {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(() -> {
                        if (binding == null) return;
                        // The exception's message is appended to a fixed prefix.
                        binding.textAiResult.setText("Falha na comunicação com a IA: " + t.getMessage());
                        binding.buttonAiTriage.setEnabled(true);
                    });
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view references, since the fragment can outlive its view.
        binding = null;
    }
}
