/*
 * Measures how fast the configured SQL Server connection and the device are, and turns the timings
 * into a score out of 100. A click on the start button disables that button and starts an
 * AsyncTask. The task opens one jTDS connection built from GlobalVariables and runs five test
 * types thirty times each, once for every row limit from 10 to 300: a CPU loop, three SQL queries
 * and a file write. Each type's average time goes into testSureleri and is scored into the
 * activity's shared performansPuanlari array. Progress messages reach the UI thread, which appends
 * them to the detail text, moves the progress bar and parses live millisecond values. When the
 * task finishes, the UI thread sums the scores, colours the gauge, fills the result cards and
 * builds a threshold-based report, or shows the error captured in the background.
 */
package com.milavo.mikroandroid;

import android.animation.ValueAnimator;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.milavo.mikroandroid.helpers.GlobalVariables;

import java.io.File;
import java.io.FileWriter;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Owns the views and the helper methods, while the inner HizTestiTask does the timing work; the
 * task reaches the outer views, helpers and performansPuanlari directly because it is a non-static
 * inner class.
 */
public class HizTestiActivity extends AppCompatActivity {

    // UI Bileşenleri
    private TextView txtSunucuBilgileri;
    private TextView txtSonuc;
    private TextView txtDetay;
    private TextView txtHizDegeri;
    private TextView txtHizDurumu;
    private Button btnTestBaslat;
    private ProgressBar progressBar;
    private CardView cardSonuc;
    private CardView cardDetay;
    
    // Performans puanlaması için
    private int[] performansPuanlari = new int[5]; // 5 test için

    /**
     * Every view must be bound before sunucuBilgileriniGoster and hizGostergesiBaslangic run,
     * because both write straight into these fields and would hit null references otherwise.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hiz_testi);

        // UI bileşenlerini başlat
        txtSunucuBilgileri = findViewById(R.id.txtSunucuBilgileri);
        txtSonuc = findViewById(R.id.txtSonuc);
        txtDetay = findViewById(R.id.txtDetay);
        txtHizDegeri = findViewById(R.id.txtHizDegeri);
        txtHizDurumu = findViewById(R.id.txtHizDurumu);
        btnTestBaslat = findViewById(R.id.btnTestBaslat);
        progressBar = findViewById(R.id.progressBar);
        cardSonuc = findViewById(R.id.cardSonuc);
        cardDetay = findViewById(R.id.cardDetay);

        // Sunucu bilgilerini göster
        sunucuBilgileriniGoster();

        // Test başlat butonuna tıklama
        btnTestBaslat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // hizTestiBaslat disables the button before it starts the task, so further clicks
                // cannot launch a second task while one is running; onPostExecute enables it
                // again.
                hizTestiBaslat();
            }
        });
        
        // Göstergeyi başlangıç durumuna getir
        hizGostergesiBaslangic();
    }

    /**
     * Sunucu bilgilerini maskelenmiş olarak gösterir
     */
    private void sunucuBilgileriniGoster() {
        // Port numarası boşsa varsayılan yaz, değilse maskele
        String maskeliPort;
        // An empty port means the URL from buildConnectionString carries no port, so the screen
        // shows "Varsayılan" instead of a masked value.
        if (GlobalVariables.portNumarasi.isEmpty()) {
            maskeliPort = "Varsayılan";
        } else {
            maskeliPort = maskeleMetin(GlobalVariables.portNumarasi);
        }
        
        // The user name is masked in every case, for example "admin" becomes "a****n", and null or
        // very short names become "****".
        String maskeliKullanici = maskeleMetin(GlobalVariables.kullaniciAdi);
        
        // SQL Instance maskelenmiş göster
        String maskeliInstance;
        // An empty instance name means buildConnectionString adds no "/instance" part, which is
        // why "Yok" is shown here.
        if (GlobalVariables.sqlInstance.isEmpty()) {
            maskeliInstance = "Yok";
        } else {
            maskeliInstance = maskeleMetin(GlobalVariables.sqlInstance);
        }

        // IP address and database name are shown in clear, while the password field is never read
        // here and is always rendered as a fixed eight-asterisk string.
        String bilgiler = "Sunucu IP: " + GlobalVariables.ipAdresi + "\n" +
                "Port: " + maskeliPort + "\n" +
                "Instance: " + maskeliInstance + "\n" +
                "Veritabanı: " + GlobalVariables.sirket + "\n" +
                "Kullanıcı: " + maskeliKullanici + "\n" +
                "Şifre: ********";

        txtSunucuBilgileri.setText(bilgiler);
    }

    /**
     * Metni maskeler - ilk karakter ve son karakter hariç diğer karakterleri gizler
     */
    private String maskeleMetin(String metin) {
        // Null and empty input both give the same fixed mask, so callers can pass GlobalVariables
        // values without checking them first.
        if (metin == null || metin.isEmpty()) {
            return "****";
        }
        
        // One- and two-character values would be fully exposed by the first-plus-last format, so
        // they get the plain mask; "ab" gives "****" and "abc" gives "a****c".
        if (metin.length() <= 2) {
            return "****";
        }
        
        // İlk karakter + **** + son karakter formatında
        return metin.substring(0, 1) + "****" + metin.substring(metin.length() - 1);
    }
    
    /**
     * Hız göstergesini başlangıç durumuna getirir
     */
    private void hizGostergesiBaslangic() {
        // Puts the gauge back to its idle look and hides both result cards; the cards are only
        // made visible again by onPostExecute.
        txtHizDegeri.setText("0");
        txtHizDurumu.setText("Hazır");
        txtHizDegeri.setTextColor(getResources().getColor(android.R.color.darker_gray));
        
        // Kartları gizle
        cardSonuc.setVisibility(View.GONE);
        cardDetay.setVisibility(View.GONE);
    }
    
    /**
     * Hız göstergesini animasyonla günceller
     */
    private void hizGostergesiGuncelle(long hizMs, String durum) {
        // Hız değerini animasyonla güncelle
        ValueAnimator animator = ValueAnimator.ofInt(0, (int) hizMs);
        // The number counts from 0 to the target over 1.5 seconds and slows down near the end
        // because of the DecelerateInterpolator.
        animator.setDuration(1500);
        animator.setInterpolator(new DecelerateInterpolator());
        
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // ofInt produces Integer animated values, so this cast matches the animator type;
                // hizMs is narrowed to int before the animator is built.
                int animatedValue = (Integer) animation.getAnimatedValue();
                txtHizDegeri.setText(String.valueOf(animatedValue));
            }
        });
        
        animator.start();
        // The status text is set at once, while the number keeps counting up until the animation
        // ends.
        txtHizDurumu.setText(durum);
        
        // Renk değişimi - performansa göre
        if (hizMs < 100) {
            // Colour bands on the raw value: below 100 green, 100–299 blue, 300–599 orange, 600
            // and above red; for example 250 ms gives blue.
            txtHizDegeri.setTextColor(getResources().getColor(android.R.color.holo_green_dark));
            txtHizDurumu.setTextColor(getResources().getColor(android.R.color.holo_green_dark));
        } else if (hizMs < 300) {
            txtHizDegeri.setTextColor(getResources().getColor(android.R.color.holo_blue_dark));
            txtHizDurumu.setTextColor(getResources().getColor(android.R.color.holo_blue_dark));
        } else if (hizMs < 600) {
            txtHizDegeri.setTextColor(getResources().getColor(android.R.color.holo_orange_dark));
            txtHizDurumu.setTextColor(getResources().getColor(android.R.color.holo_orange_dark));
        } else {
            txtHizDegeri.setTextColor(getResources().getColor(android.R.color.holo_red_dark));
            txtHizDurumu.setTextColor(getResources().getColor(android.R.color.holo_red_dark));
        }
    }
    
    /**
     * Hız değerini emojilerle birlikte durum olarak döndürür
     */
    private String hizDurumuBelirle(long hizMs) {
        // Maps a duration onto seven bands with increasing upper limits, checked from the fastest
        // band down; 150 ms falls through the first two tests and returns the "⚡ HIZLI" label.
        if (hizMs < 50) {
            return "🚀 SÜPER HIZLI";
        } else if (hizMs < 100) {
            return "🚀 ÇOK HIZLI";
        } else if (hizMs < 200) {
            return "⚡ HIZLI";
        } else if (hizMs < 400) {
            return "⚡ İYİ";
        } else if (hizMs < 600) {
            return "⏳ ORTA";
        } else if (hizMs < 1000) {
            return "🐌 YAVAŞ";
        } else {
            return "🐌 ÇOK YAVAŞ";
        }
    }
    
    /**
     * Test tipine ve ortalama süreye göre performans puanı hesaplar
     */
    private int performansPuaniHesapla(int testTipi, long ortalamaMs) {
        // Test indices 0–4 match the order used by the task, and each type has its own scale: CPU
        // at most 5, the two SQL list queries 0, depot quantity at most 100 and file write at most
        // 10, so the five can add up to 115 before toplamPuanHesapla clamps the sum.
        switch (testTipi) {
            case 0: // CPU Test
                // An average of 8 ms fails the "< 5" test and passes "< 10", so the CPU test earns
                // 4 points.
                if (ortalamaMs < 5) return 5;
                else if (ortalamaMs < 10) return 4;
                else if (ortalamaMs < 20) return 3;
                else if (ortalamaMs < 50) return 2;
                else if (ortalamaMs < 100) return 1;
                else return 0;
                
            case 1: // Stok Bilgisi testi - puan vermez
                return 0;
                
            case 2: // Cari & Stok Birleşim testi - puan vermez
                return 0;
                
            case 3: // DEPO MİKTAR testi
                // Bands are checked from the fastest down; an average of 150 ms fails every test
                // up to "< 100" and returns 20 at the "< 200" band.
                if (ortalamaMs < 1) return 100;
                else if (ortalamaMs < 2) return 90;
                else if (ortalamaMs < 3) return 80;
                else if (ortalamaMs < 4) return 70;
                else if (ortalamaMs < 5) return 60;
                else if (ortalamaMs < 10) return 50;
                else if (ortalamaMs < 20) return 40;
                else if (ortalamaMs < 50) return 30;
                else if (ortalamaMs < 100) return 25;
                else if (ortalamaMs < 200) return 20;
                else if (ortalamaMs < 500) return 15;
                else if (ortalamaMs < 1000) return 10;
                else if (ortalamaMs < 2000) return 5;
                else return 1;
                
            case 4: // DOSYA YAZMA testi - basit puanlama
                // With integer averages, 15 ms returns 8 and anything from 1000 ms up returns 0.
                if (ortalamaMs < 10) return 10;       // 10/10
                else if (ortalamaMs < 20) return 8;   // 8/10
                else if (ortalamaMs < 50) return 6;   // 6/10
                else if (ortalamaMs < 100) return 4;  // 4/10
                else if (ortalamaMs < 200) return 3;  // 3/10
                else if (ortalamaMs < 500) return 2;  // 2/10
                else if (ortalamaMs < 1000) return 1; // 1/10
                else return 0;                        // 0/10
                
            // Scale in whole seconds to minutes, from 100 points under 5 s down to 20 points from
            // 10 minutes on.
            case 5: // Tüm depo miktar testi
                if (ortalamaMs < 5000) return 100;    // 5 saniye altı
                else if (ortalamaMs < 10000) return 90; // 10 saniye altı
                else if (ortalamaMs < 20000) return 80; // 20 saniye altı
                else if (ortalamaMs < 30000) return 70; // 30 saniye altı
                else if (ortalamaMs < 60000) return 60; // 1 dakika altı
                else if (ortalamaMs < 120000) return 50; // 2 dakika altı
                else if (ortalamaMs < 300000) return 40; // 5 dakika altı
                else if (ortalamaMs < 600000) return 30; // 10 dakika altı
                else return 20;                           // 10+ dakika
                
            // Any index outside 0–5 scores a single point instead of zero.
            default:
                return 1;
        }
    }
    
    /**
     * Toplam performans puanını hesaplar
     */
    private int toplamPuanHesapla() {
        // Sums all five slots of performansPuanlari as written by the last task run.
        int toplam = 0;
        for (int puan : performansPuanlari) {
            toplam += puan;
        }
        // The caps allow up to 115, so the result is clamped; for example 4 + 0 + 0 + 20 + 8 = 32
        // stays 32, while 5 + 0 + 0 + 100 + 10 = 115 becomes 100.
        return Math.min(toplam, 100); // Maksimum 100 puan
    }
    
    /**
     * Puana göre performans durumunu belirler
     */
    private String puanDeğerlendirmesi(int puan) {
        // Checked from the top band down, so 85 fails ">= 90", matches ">= 80" and returns "🥇 ÇOK
        // İYİ".
        if (puan >= 90) return "🏆 MÜKEMMEL";
        else if (puan >= 80) return "🥇 ÇOK İYİ";
        else if (puan >= 70) return "🥈 İYİ";
        else if (puan >= 60) return "🥉 ORTA";
        else if (puan >= 50) return "⚠️ YAVAŞ";
        else return "🚨 ÇOK YAVAŞ";
    }

    /**
     * Hız testi başlatır
     */
    private void hizTestiBaslat() {
        // Önceki sonuçları temizle
        btnTestBaslat.setEnabled(false);
        // The button label and enabled state are restored only in onPostExecute, on success and on
        // error alike.
        btnTestBaslat.setText("TEST YAPILIYOR...");
        progressBar.setVisibility(View.VISIBLE);
        // The bar is driven by the task's tamamlananTest counter, so it starts at 0 for each new
        // run.
        progressBar.setProgress(0);
        
        // Hız göstergesini sıfırla
        txtHizDegeri.setText("0");
        txtHizDurumu.setText("Test Başlıyor...");
        // Blue marks the running state until onProgressUpdate recolours the number from live
        // timings.
        txtHizDegeri.setTextColor(getResources().getColor(android.R.color.holo_blue_dark));
        txtHizDurumu.setTextColor(getResources().getColor(android.R.color.holo_blue_dark));
        
        // Kartları gizle
        cardSonuc.setVisibility(View.GONE);
        cardDetay.setVisibility(View.GONE);
        // onProgressUpdate appends to this view, so it must be emptied first or a new run would be
        // added under the old log.
        txtDetay.setText("");

        // Test işlemini arka planda çalıştır
        new HizTestiTask().execute();
    }

    /**
     * SQL bağlantısı için JDBC URL'ini oluşturur
     */
    private String buildConnectionString() {
        // The globals are read when the method runs, and it runs on the background thread, so it
        // uses whatever values are set at the moment the test starts.
        String hostName = GlobalVariables.ipAdresi;
        String portNumber = GlobalVariables.portNumarasi;
        String sqlInstanceName = GlobalVariables.sqlInstance;
        String databaseName = GlobalVariables.sirket;
        String userName = GlobalVariables.kullaniciAdi;
        String password = GlobalVariables.sifre;

        StringBuilder connectionString = new StringBuilder();
        // The prefix selects the jTDS SQL Server driver that doInBackground loads by class name
        // before connecting.
        connectionString.append("jdbc:jtds:sqlserver://");
        connectionString.append(hostName);

        // The port goes right after the host with a colon and is left out when empty.
        if (!portNumber.isEmpty()) {
            connectionString.append(":").append(portNumber);
        }
        
        // SQL Instance varsa ekle
        if (!sqlInstanceName.isEmpty()) {
            // A named instance goes after a slash, and after the port when both are given.
            connectionString.append("/").append(sqlInstanceName);
        }

        connectionString.append(";databaseName=").append(databaseName);
        connectionString.append(";user=").append(userName);
        connectionString.append(";password=").append(password);
        // loginTimeout is in seconds, so a server that does not answer makes getConnection fail
        // after about 30 s and end in the task's SQLException handler.
        connectionString.append(";loginTimeout=30");

        return connectionString.toString();
    }

    /**
     * Detaylı performans değerlendirme raporu oluşturur
     */
    private String performansDeğerlendirDetayli(long ortalamaMs, long[] testSureleri) {
        // Builds the multi-section text appended to the detail view after a successful run; it
        // reads performansPuanlari by the same indices as testSureleri, so both must hold results
        // from the same run.
        StringBuilder sonuc = new StringBuilder();
        String genelDurum = performansDeğerlendir(ortalamaMs);
        
        sonuc.append("GENEL PERFORMANS: ").append(genelDurum).append("\n\n");
        sonuc.append("PUANLI SORGU ANALİZİ:\n");
        
        // Test adları ile birlikte sonuçları göster - puanlarıyla birlikte
        String[] testAciklamalari = {"Basit", "Stok", "Birleşim", "🔥 Depo Miktar", "💥 SELECT *"};
        // testAciklamalari has five labels, so testSureleri must not be longer than five or this
        // loop goes out of bounds.
        for (int i = 0; i < testSureleri.length; i++) {
            String durum = performansDeğerlendir(testSureleri[i]);
            sonuc.append("• ").append(testAciklamalari[i]).append(": ").append(durum);
            sonuc.append(" (Puan: ").append(performansPuanlari[i]).append(")\n");
        }
        
        // Özel analizler
        sonuc.append("\n🌐 BAĞLANTI ANALİZİ:\n");
        // The overall average picks one of three texts: above 500 ms, above 200 ms, or 200 ms and
        // below; an average of 93 ms takes the last branch.
        if (ortalamaMs > 500) {
            sonuc.append("• VPN veya uzak bağlantı olabilir\n");
            sonuc.append("• Ağ gecikmesi yüksek\n");
        } else if (ortalamaMs > 200) {
            sonuc.append("• Orta mesafe bağlantı\n");
            sonuc.append("• Kabul edilebilir performans\n");
        } else {
            sonuc.append("• Yerel ağ veya hızlı bağlantı\n");
            sonuc.append("• Mükemmel performans\n");
        }
        
        // Hassas performans analizi
        sonuc.append("\n📈 HASSAS TEST ANALİZİ:\n");
        
        // Stok tablosu performansı
        long veriTransferFarki = testSureleri[1] - testSureleri[0]; // Stok - Basit
        // The gap between slot 1 and slot 0 picks the text, for example 450 − 20 = 430 ms gives
        // the middle message, and a negative gap lands in the last branch.
        if (veriTransferFarki > 500) {
            sonuc.append("• Veri transfer hızı yavaş\n");
            sonuc.append("• Ağ bant genişliği sınırlı\n");
            sonuc.append("• Büyük veri setlerinde sorun olabilir\n");
        } else if (veriTransferFarki > 200) {
            sonuc.append("• Veri transfer hızı orta\n");
            sonuc.append("• Normal ağ performansı\n");
        } else {
            sonuc.append("• Mükemmel veri transfer hızı\n");
            sonuc.append("• Hızlı ağ bağlantısı\n");
        }
        
        // Depo Miktar + ORDER BY performans analizi
        long depoMiktarSuresi = testSureleri[3];
        sonuc.append("\n🔥 DEPO MİKTAR + ORDER BY ANALİZİ:\n");
        // Bands for slot 3 are above 8 s, above 4 s, above 2 s, and 2 s or less; an average full
        // of penalty values easily crosses the top band.
        if (depoMiktarSuresi > 8000) {
            sonuc.append("• fn_DepodakiMiktar + ORDER BY çok yavaş\n");
            sonuc.append("• Fonksiyon ve sıralama optimizasyonu kritik\n");
            sonuc.append("• İndeks eksikliği olabilir\n");
            sonuc.append("• Büyük veri setlerinde ciddi performans sorunu\n");
        } else if (depoMiktarSuresi > 4000) {
            sonuc.append("• ORDER BY sıralama yavaşlatıyor\n");
            sonuc.append("• Fonksiyon + sıralama orta hızda\n");
            sonuc.append("• İndeks kontrolü önerilir\n");
        } else if (depoMiktarSuresi > 2000) {
            sonuc.append("• ORDER BY etkisi kabul edilebilir\n");
            sonuc.append("• Fonksiyon performansı iyi\n");
            sonuc.append("• Normal işlem hızı\n");
        } else {
            sonuc.append("• Mükemmel fonksiyon + sıralama performansı\n");
            sonuc.append("• İyi optimize edilmiş sistem\n");
            sonuc.append("• İndeksler etkin çalışıyor\n");
        }
        
        // SELECT * performans analizi
        long selectAllSuresi = testSureleri[4];
        sonuc.append("\n💥 SELECT * ANALİZİ:\n");
        // Slot 4 is graded with its own bands: above 3000, above 1500, above 800, and 800 ms or
        // less.
        if (selectAllSuresi > 3000) {
            sonuc.append("• Tüm kolon transferi çok yavaş\n");
            sonuc.append("• Ağ bant genişliği yetersiz\n");
            sonuc.append("• Büyük veri transferinde sorun\n");
        } else if (selectAllSuresi > 1500) {
            sonuc.append("• Veri transfer hızı orta\n");
            sonuc.append("• Normal ağ performansı\n");
        } else if (selectAllSuresi > 800) {
            sonuc.append("• İyi veri transfer hızı\n");
            sonuc.append("• Kabul edilebilir bant genişliği\n");
        } else {
            sonuc.append("• Mükemmel veri transfer hızı\n");
            sonuc.append("• Yüksek bant genişliği\n");
        }
        
        // Fonksiyon etkisi analizi
        long fark = depoMiktarSuresi - testSureleri[0]; // Depo Miktar - Basit
        sonuc.append("\n📈 FONKSIYON ETKİSİ:\n");
        // The slot 3 minus slot 0 difference has bands above 3000, above 1000, and 1000 ms or
        // less; for example 2100 − 20 = 2080 gives the middle message.
        if (fark > 3000) {
            sonuc.append("• Fonksiyon çağrısı ciddi yavaşlama\n");
            sonuc.append("• fn_DepodakiMiktar optimizasyonu gerekli\n");
        } else if (fark > 1000) {
            sonuc.append("• Fonksiyon performansı etkiliyor\n");
            sonuc.append("• Normal davranış\n");
        } else {
            sonuc.append("• Fonksiyon minimum etki\n");
            sonuc.append("• Hızlı hesaplama\n");
        }
        
        // Genel öneriler
        if (testSureleri[1] > testSureleri[0] * 5) {
            // This section is added only when slot 1 is more than five times slot 0, for example
            // 60 ms against 10 ms; if slot 0 averaged 0 ms, any positive slot 1 value triggers it.
            sonuc.append("\n⚠️ STOK TABLOSU UYARISI:\n");
            sonuc.append("• Stok tablosu sorguları yavaş\n");
            sonuc.append("• İndeks kontrolü önerilir\n");
        }
        
        return sonuc.toString();
    }

    /**
     * Milisaniye değerine göre performans değerlendirmesi yapar
     */
    private String performansDeğerlendir(long milisaniye) {
        // Grades a single duration into seven labelled bands, each with a lower bound included and
        // an upper bound excluded; 250 ms returns "İyi (150-300ms)".
        if (milisaniye < 50) {
            return "Mükemmel (< 50ms)";
        } else if (milisaniye < 150) {
            return "Çok İyi (50-150ms)";
        } else if (milisaniye < 300) {
            return "İyi (150-300ms)";
        } else if (milisaniye < 600) {
            return "Orta (300-600ms)";
        } else if (milisaniye < 1200) {
            return "Yavaş (600ms-1.2s)";
        } else if (milisaniye < 3000) {
            return "Çok Yavaş (1.2-3s)";
        } else {
            return "Kritik Yavaş (> 3s)";
        }
    }

    /**
     * Arka planda hız testi yapan AsyncTask sınıfı
     */
    private class HizTestiTask extends AsyncTask<Void, String, String> {

        /**
         * Set to true only after every test type has finished and the connection closed;
         * onPostExecute uses it to choose between the score screen and the error screen.
         */
        private boolean basarili = false;
        /**
         * Holds the technical message of whichever outer catch ended the run, and is shown under
         * the short result text on failure.
         */
        private String hataDetayi = "";
        /**
         * One average per test type in loop order, with indices 0–4 matching
         * performansPuaniHesapla and the labels in the report.
         */
        private long[] testSureleri = new long[5]; // 5 farklı test için
        /**
         * Has six names, and the main loop reads only the first five.
         */
        private String[] testAdlari = {"🧮 CPU YOĞUN TEST", "Stok Bilgisi", "Cari & Stok Birleşim", "🔥 DEPO MİKTAR + ORDER BY", "💾 DOSYA YAZMA TESTİ", "💀 TÜM DEPO MİKTAR"};
        
        // Test sorguları ({TOP} limit ile değiştirilir); 0 ve 4 indeksli testler sorgu çalıştırmaz
        private String[] baseSorguları = {
            "SELECT 1 as TEST_SONUC",
            "SELECT TOP {TOP} sto_kod, sto_isim FROM STOKLAR WITH (NOLOCK) ORDER BY sto_kod",
            "SELECT TOP {TOP} s.sto_kod, s.sto_isim, c.cari_unvan1 FROM STOKLAR s WITH (NOLOCK) LEFT JOIN CARI_HESAPLAR c WITH (NOLOCK) ON s.sto_sat_cari_kod = c.cari_kod ORDER BY s.sto_kod",
            "SELECT TOP {TOP} sto_kod, sto_isim, dep_no, dep_adi, DepoDakiMiktar=dbo.fn_DepodakiMiktar(sto_kod,dep_no,GETDATE()) FROM STOKLAR WITH (NOLOCK), DEPOLAR WITH (NOLOCK) ORDER BY sto_create_Date ASC, sto_lastup_date ASC", // DEPO MİKTAR
            "SELECT * FROM STOKLAR WITH (NOLOCK) WHERE sto_kod IN (SELECT TOP {TOP} sto_kod FROM STOKLAR WITH (NOLOCK) ORDER BY sto_kod)",
            "SELECT sto_kod, sto_isim, dep_no, dep_adi, DepoDakiMiktar=dbo.fn_DepodakiMiktar(sto_kod,dep_no,GETDATE()) FROM STOKLAR WITH (NOLOCK), DEPOLAR WITH (NOLOCK) ORDER BY sto_create_Date ASC, sto_lastup_date ASC", // TÜM DEPO MİKTAR TESTİ
        };
        
        // Her test tipi için denenen kayıt sayıları
        private int[] testLimitleri = {10, 20, 30, 40, 50, 60, 70, 80, 90, 100, 110, 120, 130, 140, 150, 160, 170, 180, 190, 200, 210, 220, 230, 240, 250, 260, 270, 280, 290, 300};
        /**
         * Integer mean of the five type averages, filled only on success and shown in the summary
         * and the report.
         */
        private long ortalamaMs = 0;
        /**
         * Matches five types times thirty limits, which lets the progress bar reach exactly 100
         * percent after the last run.
         */
        private int toplamTestSayisi = 150;
        /**
         * Written on the background thread and read by onProgressUpdate on the UI thread to turn
         * progress into a percentage.
         */
        private int tamamlananTest = 0;

        /**
         * Runs on a background thread; the SQL connection is opened once and shared by all
         * queries. Failures inside a single run add penalty time and count as a run, while
         * failures outside a run (driver, connection, statement creation, sleep) end the whole
         * test through the outer catches.
         */
        @Override
        protected String doInBackground(Void... params) {
            // Declared outside the try so the finally block can close it whatever path ends the
            // method.
            Connection con = null;
            try {
                publishProgress("🔧 Bağlantı hazırlanıyor...");

                // Bağlantı dizesini oluştur
                String connectionUrl = buildConnectionString();
                publishProgress("📡 Sunucuya bağlanılıyor...");

                // JDBC Driver'ı yükle
                Class.forName("net.sourceforge.jtds.jdbc.Driver");

                // Veritabanı bağlantısını kur
                con = DriverManager.getConnection(connectionUrl);
                publishProgress("✅ Bağlantı kuruldu!");

                // Her test tipi için döngü
                for (int testIndex = 0; testIndex < 5; testIndex++) {
                    publishProgress("\n📊 " + testAdlari[testIndex] + " testi başlıyor...");
                    
                    // The running sum includes penalty milliseconds, and the counter is increased
                    // on success and on each handled failure, so a completed type is divided by
                    // 30.
                    long toplamSure = 0;
                    int basariliTestSayisi = 0;
                    
                    // Her limit için test yap
                    for (int limitIndex = 0; limitIndex < testLimitleri.length; limitIndex++) {
                        // The limit sets row counts for SQL, thousands of iterations for CPU and
                        // line counts for the file test.
                        int limit = testLimitleri[limitIndex];
                        long start = 0;
                        String testSorgusu = "";
                        
                        // Farklı test tipleri için özel mantık
                        if (testIndex == 0) {
                            // CPU Test - limit * 1000 iterasyon yapar
                            start = System.currentTimeMillis();
                            
                            // The CPU branch needs no connection, yet it still runs inside the
                            // connection try, so it only starts once the server has answered.
                            try {
                                publishProgress("   🧮 " + limit + " iterasyon CPU testi...");
                                
                                // CPU yoğun işlemler
                                double sonuc = 0;
                                // The loop runs limit × 1000 times, from 10,000 iterations at
                                // limit 10 to 300,000 at limit 300, so later runs take roughly
                                // proportionally longer.
                                for (int i = 0; i < limit * 1000; i++) {
                                    // Matematiksel işlemler
                                    sonuc += Math.sqrt(i) * Math.sin(i) * Math.cos(i);
                                    sonuc += Math.pow(i % 10, 2);
                                    // Adding 1 keeps the logarithm finite when i is 0, because
                                    // log(1) is 0.
                                    sonuc += Math.log(i + 1);
                                    
                                    // String işlemleri
                                    String test = "CPU_TEST_" + i + "_PERFORMANCE_" + System.currentTimeMillis();
                                    // Each iteration also creates and transforms a fresh string
                                    // that includes the current time, so allocation and string
                                    // work are part of the measured cost.
                                    test = test.toUpperCase().toLowerCase().replace("_", "-");
                                    
                                    // Array işlemleri
                                    int[] arr = new int[10];
                                    for (int j = 0; j < 10; j++) arr[j] = (i + j) * 2;
                                }
                                
                                long end = System.currentTimeMillis();
                                long sure = end - start;
                                toplamSure += sure;
                                basariliTestSayisi++;
                                
                                // The message has the form "... tamamlandı: N ms (...)", which the
                                // UI parser reads as the text after the first colon.
                                publishProgress("   ✅ " + limit + " iterasyon tamamlandı: " + sure + " ms (Sonuç: " + (int)sonuc + ")");
                            } catch (Exception e) {
                                publishProgress("   ❌ CPU testi hatası: " + e.getMessage());
                                // A failed CPU run counts as a 2000 ms run, which pulls the
                                // average up and so lowers the CPU score.
                                toplamSure += 2000; // 2 saniye penaltı
                                basariliTestSayisi++;
                            }
                        } else if (testIndex == 4) {
                            // Dosya yazma testi - limit kadar satır yazılır
                            start = System.currentTimeMillis();
                            
                            // The file test uses the app's internal files directory, and each run
                            // writes its own file from scratch.
                            try {
                                publishProgress("   💾 " + limit + " kayıt dosyaya yazılıyor...");
                                
                                // Dosya oluştur ve yaz
                                File testDosya = new File(getFilesDir(), "hiz_test_temp.txt");
                                
                                // Önceki test dosyasını sil
                                if (testDosya.exists()) {
                                    // Removing any file left by an earlier run means this run
                                    // always starts with an empty file.
                                    testDosya.delete();
                                }
                                
                                // Yeni dosya oluştur ve yaz
                                FileWriter writer = new FileWriter(testDosya);
                                
                                // Limit kadar kayıt yaz
                                for (int i = 0; i < limit; i++) {
                                    String satir = "Test Kayıt " + i + " - Zaman: " + System.currentTimeMillis() + 
                                                  " - Rastgele: " + Math.random() + " - Uzun Metin: " +
                                                  "Bu bir performans test verisidir ve cihazın yazma hızını ölçmek için kullanılır.\n";
                                    writer.write(satir);
                                    // Flushing after each line forces a write per line, so the
                                    // time grows with the number of lines rather than being one
                                    // buffered write.
                                    writer.flush(); // Her satırda disk yazma işlemi
                                }
                                
                                writer.close();
                                
                                long end = System.currentTimeMillis();
                                long sure = end - start;
                                toplamSure += sure;
                                basariliTestSayisi++;
                                
                                // The file is deleted only on the success path, after the timing
                                // has been taken, so the delete is not part of the measured time.
                                publishProgress("   ✅ " + limit + " kayıt yazıldı: " + sure + " ms");
                                
                                // Test dosyasını temizle
                                testDosya.delete();
                                
                            } catch (Exception e) {
                                publishProgress("   ❌ Dosya yazma hatası: " + e.getMessage());
                                // A failed file run counts as 5000 ms, far above the 1000 ms point
                                // where the file score drops to 0.
                                toplamSure += 5000; // 5 saniye penaltı
                                basariliTestSayisi++;
                            }
                        } else {
                            // SQL testleri
                            if (testIndex == 0 || testIndex == 5) {
                                // Sabit sorgular ({TOP} içermez)
                                testSorgusu = baseSorguları[testIndex];
                                
                                // Tüm depo miktar testi için sadece 1 kere çalıştır
                                if (testIndex == 5 && limit != 10) {
                                    continue; // Tüm depo miktar için sadece 10'u al
                                }
                            } else {
                                // Dinamik sorgu oluştur
                                testSorgusu = baseSorguları[testIndex].replace("{TOP}", String.valueOf(limit));
                            }
                            
                            // The start time is taken before the statement is created, so
                            // statement creation counts toward the measured time.
                            start = System.currentTimeMillis();
                            
                            // Statement oluştur
                            Statement stmt = con.createStatement();
                            
                            // Sorgu zaman aşımı - 10 saniye
                            stmt.setQueryTimeout(10);
                            
                            try {
                                publishProgress("   " + limit + " kayıt test ediliyor...");
                                
                                // A separate start time for the fetch loop feeds only the
                                // 45-second guard, while the reported duration uses start.
                                long queryStart = System.currentTimeMillis();
                                ResultSet rs = stmt.executeQuery(testSorgusu);
                                
                                // Sonuçları oku ve say - her kayıtta süre kontrolü
                                int kayitSayisi = 0;
                                // The fetch stops after 1000 rows even if more are available, and
                                // each row is only counted, so the time covers running the query
                                // plus moving the rows over the network.
                                while (rs.next() && kayitSayisi < 1000) { // Max 1000 kayıt sınırı
                                    kayitSayisi++;
                                    
                                    long currentTime = System.currentTimeMillis();
                                    // A fetch running for more than 45 seconds is cut short; the
                                    // run still counts and is then capped below.
                                    if (currentTime - queryStart > 45000) { // 45 saniye sınırı
                                        publishProgress("   ⏰ " + limit + " kayıt: TIMEOUT - çok uzun sürdü");
                                        break;
                                    }
                                }
                                rs.close();
                                
                                long end = System.currentTimeMillis();
                                long sure = end - start;
                                
                                // 30 saniyeyi aşan süreler 30 saniye olarak sayılır
                                if (sure > 30000) {
                                    // Any run above 30 s adds exactly 30000 ms, for example 41000
                                    // ms is counted as 30000, so one stalled query cannot push the
                                    // average up without limit.
                                    toplamSure += 30000;
                                    publishProgress("   ⚠️ " + limit + " kayıt: " + sure + " ms (TIMEOUT - puan kırıldı)");
                                } else {
                                    toplamSure += sure;
                                    publishProgress("   ✅ " + limit + " kayıt: " + sure + " ms (" + kayitSayisi + " satır)");
                                }
                                // The counter moves for normal, capped and penalised runs alike,
                                // which keeps the divisor at 30.
                                basariliTestSayisi++;
                                
                            } catch (SQLException sqlEx) {
                                // SQL TIMEOUT veya bağlantı hatası - ceza sistemi
                                long end = System.currentTimeMillis();
                                long sure = end - start;
                                
                                // The message check is case-sensitive and looks only for "timeout"
                                // or "cancelled"; a match adds 60000 ms and any other SQL error
                                // adds 45000 ms, in both cases instead of the measured time.
                                if (sqlEx.getMessage() != null && 
                                    (sqlEx.getMessage().contains("timeout") || 
                                     sqlEx.getMessage().contains("cancelled"))) {
                                    // SQL TIMEOUT - ceza
                                    toplamSure += 60000; // 60 saniye penaltı
                                    publishProgress("   💀 " + limit + " kayıt: SQL TIMEOUT - ciddi puan kırıldı");
                                } else {
                                    // Genel SQL hatası
                                    toplamSure += 45000; // 45 saniye penaltı
                                    // Only the first 50 characters of the error are shown, which
                                    // keeps each log line short; Math.min avoids going past the
                                    // end of shorter messages.
                                    String hataMsj = sqlEx.getMessage() != null ? 
                                        sqlEx.getMessage().substring(0, Math.min(50, sqlEx.getMessage().length())) : 
                                        "Bilinmeyen hata";
                                    publishProgress("   ❌ " + limit + " kayıt: SQL HATA - " + hataMsj);
                                }
                                // With penalties, one 60000 ms timeout among 29 runs of 100 ms
                                // gives an average of (60000 + 2900) / 30 = 2096 ms.
                                basariliTestSayisi++;
                            } catch (Exception loopEx) {
                                // Sistem hatası - ağır penaltı
                                toplamSure += 90000; // 90 saniye penaltı
                                // Errors other than SQLException inside a query run add the
                                // largest penalty, 90000 ms.
                                publishProgress("   🚨 " + limit + " kayıt: SİSTEM HATASI - maksimum puan kırıldı");
                                basariliTestSayisi++;
                            } finally {
                                // Statement'ı güvenli şekilde kapat
                                try {
                                    // The statement is closed on every path, whether the run
                                    // succeeded or failed.
                                    stmt.close();
                                } catch (Exception ignored) {}
                            }
                            
                            // This pause only follows SQL runs; an interruption here is not caught
                            // in the loop and ends the whole test through the outer generic catch.
                            Thread.sleep(100); // Kısa bekleme - UI güncellemesi için
                        }
                        // This counter moves after every run of every type, so CPU and file write
                        // runs advance the progress bar too.
                        tamamlananTest++;
                    }
                    
                    // Test tipi için ortalama hesapla
                    if (basariliTestSayisi > 0) {
                        // Integer division drops any remainder, for example 2855 / 30 = 95 ms.
                        testSureleri[testIndex] = toplamSure / basariliTestSayisi;
                        // The score is written into the activity-level array, which
                        // toplamPuanHesapla and the report read later on the UI thread.
                        performansPuanlari[testIndex] = performansPuaniHesapla(testIndex, testSureleri[testIndex]);
                        // The average line also contains "ms" after a colon, so the live gauge
                        // shows each type's average when it finishes.
                        publishProgress("📈 " + testAdlari[testIndex] + " ortalama: " + testSureleri[testIndex] + " ms (" + basariliTestSayisi + " test) - Puan: " + performansPuanlari[testIndex]);
                    } else {
                        testSureleri[testIndex] = 9999; // Hata değeri
                        performansPuanlari[testIndex] = 0;
                        publishProgress("❌ " + testAdlari[testIndex] + " başarısız");
                    }
                }
                
                // Bağlantıyı kapat
                con.close();
                // basarili is set only after all five types and the close succeed; an exception
                // before this line leaves it false.
                basarili = true;
                
                // Genel ortalama hesapla
                ortalamaMs = (testSureleri[0] + testSureleri[1] + testSureleri[2] + testSureleri[3] + testSureleri[4]) / 5;
                
                publishProgress("\n🎯 Tüm testler tamamlandı!");

                // The overall mean is integer-divided, for example (12 + 95 + 130 + 210 + 18) / 5
                // = 465 / 5 = 93 ms.
                return "Test Başarılı!\nGenel Ortalama: " + ortalamaMs + " ms";

            } catch (ClassNotFoundException ex) {
                // Each outer catch returns a short headline for the result card and leaves the
                // technical details in hataDetayi.
                hataDetayi = "JDBC Driver bulunamadı: " + ex.getMessage();
                return "❌ Hata: JDBC Driver Sorunu";
            } catch (SQLException sqlEx) {
                // SQLException here comes from getConnection, createStatement or the final close,
                // not from a single query's fetch, which the inner catches handle.
                hataDetayi = "SQL Hatası: " + sqlEx.getMessage() + "\n" +
                        "Hata Kodu: " + sqlEx.getErrorCode();
                return "❌ Hata: SQL Bağlantı Sorunu";
            } catch (Exception ex) {
                hataDetayi = "Genel Hata: " + ex.getMessage();
                return "❌ Hata: Bilinmeyen Sorun";
            } finally {
                // Runs on every exit path; on success the connection is already closed, and
                // calling close on a closed JDBC connection has no effect.
                if (con != null) {
                    try {
                        con.close();
                    } catch (SQLException ignored) {}
                }
            }
        }

        /**
         * Runs on the UI thread for each publishProgress call, so it may touch views directly.
         */
        @Override
        protected void onProgressUpdate(String... progress) {
            String mesaj = progress[0];
            // Messages are appended in the order they were published, so the detail view becomes a
            // running log of the whole test.
            txtDetay.append(mesaj + "\n");
            
            // İlerleme çubuğunu güncelle
            int ilerleme = (tamamlananTest * 100) / toplamTestSayisi;
            // Progress is an integer percentage of 150 runs, for example 75 finished runs give (75
            // × 100) / 150 = 50.
            progressBar.setProgress(ilerleme);
            
            // Hız göstergesini gerçek zamanlı güncelle
            if (mesaj.contains("ms")) {
                // Only messages containing "ms" are parsed, and the check is case-sensitive.
                try {
                    // Mesajdan ms değerini çıkarmaya çalış
                    String[] parcalar = mesaj.split(":");
                    // The value is read as the first word after the first colon: "   ✅ 40 kayıt:
                    // 123 ms (12 satır)" gives "123", and "📈 Stok Bilgisi ortalama: 95 ms (30
                    // test) - Puan: 0" gives "95".
                    if (parcalar.length > 1) {
                        String hizKismi = parcalar[1].trim().split(" ")[0];
                        // When the word after the colon is not a number, parseLong throws and the
                        // empty catch leaves the gauge unchanged.
                        long anlikHiz = Long.parseLong(hizKismi);
                        txtHizDegeri.setText(String.valueOf(anlikHiz));
                        txtHizDurumu.setText("Test Ediliyor...");
                        
                        // Anlık renk güncelleme
                        if (anlikHiz < 150) {
                            // Live colours use bands of their own: below 150 green, 150–399
                            // orange, 400 and above red.
                            txtHizDegeri.setTextColor(getResources().getColor(android.R.color.holo_green_dark));
                        } else if (anlikHiz < 400) {
                            txtHizDegeri.setTextColor(getResources().getColor(android.R.color.holo_orange_dark));
                        } else {
                            txtHizDegeri.setTextColor(getResources().getColor(android.R.color.holo_red_dark));
                        }
                    }
                } catch (Exception e) {
                    // Sessizce geç
                }
            }
        }

        /**
         * Runs on the UI thread after doInBackground returns; result is the returned headline, and
         * the other fields are the task's own state.
         */
        @Override
        protected void onPostExecute(String result) {
            progressBar.setVisibility(View.GONE);
            // The bar is hidden first and then set to full, so it is already at 100 when it is
            // shown again at the next start.
            progressBar.setProgress(100);
            btnTestBaslat.setEnabled(true);
            btnTestBaslat.setText("HIZ TESTİ BAŞLAT");

            // Success is judged by basarili, not by the text of result, since both paths return a
            // string.
            if (basarili) {
                // Toplam performans puanını hesapla
                int toplamPuan = toplamPuanHesapla();
                // The text label is computed from the clamped total score, so every label matches
                // a 0–100 value.
                String puanDurumu = puanDeğerlendirmesi(toplamPuan);
                
                // Puanı ana göstergede göster
                hizGostergesiGuncelle(toplamPuan, puanDurumu);
                // The animation counts up to the score, and the colors chosen by
                // hizGostergesiGuncelle are replaced below by score-based colors.
                txtHizDegeri.setText(String.valueOf(toplamPuan));
                // The status line shows the score in place of the label set by
                // hizGostergesiGuncelle; the label stays in the result card and the toast.
                txtHizDurumu.setText("SKOR: " + toplamPuan + "/100");
                
                // Renk değişimi - puana göre
                if (toplamPuan >= 90) {
                    // Score colour bands: 90 and above green, 70–89 blue, 50–69 orange, below 50
                    // red.
                    txtHizDegeri.setTextColor(getResources().getColor(android.R.color.holo_green_dark));
                    txtHizDurumu.setTextColor(getResources().getColor(android.R.color.holo_green_dark));
                } else if (toplamPuan >= 70) {
                    txtHizDegeri.setTextColor(getResources().getColor(android.R.color.holo_blue_dark));
                    txtHizDurumu.setTextColor(getResources().getColor(android.R.color.holo_blue_dark));
                } else if (toplamPuan >= 50) {
                    txtHizDegeri.setTextColor(getResources().getColor(android.R.color.holo_orange_dark));
                    txtHizDurumu.setTextColor(getResources().getColor(android.R.color.holo_orange_dark));
                } else {
                    txtHizDegeri.setTextColor(getResources().getColor(android.R.color.holo_red_dark));
                    txtHizDurumu.setTextColor(getResources().getColor(android.R.color.holo_red_dark));
                }
                
                // Kartları göster
                cardSonuc.setVisibility(View.VISIBLE);
                // Both cards are shown only on success; the error path shows only the result card.
                cardDetay.setVisibility(View.VISIBLE);
                
                // Detaylı sonuç göster - puanlı sistem
                String detayliSonuc = "🏆 TOPLAM PUAN: " + toplamPuan + "/100 " + puanDurumu + "\n" +
                        "🎯 Genel Ortalama: " + ortalamaMs + " ms\n\n" +
                        "📊 Puanlı Test Sonuçları:\n" +
                        "• 🧮 CPU YOĞUN TEST: " + testSureleri[0] + " ms (Puan: " + performansPuanlari[0] + ")\n" +
                        "• Stok Bilgisi: " + testSureleri[1] + " ms (Puan: " + performansPuanlari[1] + ")\n" +
                        "• Cari & Stok Birleşim: " + testSureleri[2] + " ms (Puan: " + performansPuanlari[2] + ")\n" +
                        "• 🔥 DEPO MİKTAR + ORDER BY: " + testSureleri[3] + " ms (Puan: " + performansPuanlari[3] + ")\n" +
                        "• 💾 DOSYA YAZMA TESTİ: " + testSureleri[4] + " ms (Puan: " + performansPuanlari[4] + ")\n\n" +
                        "📈 Performans: " + puanDurumu + "\n" +
                        "🔢 Toplam Test: " + toplamTestSayisi + " adet\n" +
                        "📈 Kayıt Sayıları: 10→20→30→...→300\n" +
                        "💾 Hassas puanlı performans testi yapıldı";

                // The summary lists each type's average and score in the same index order as
                // testSureleri and performansPuanlari.
                txtSonuc.setText(detayliSonuc);
                
                // Detay alanına puanlı test sonuçlarını ekle
                txtDetay.append("\n🏆 PUANLI TEST SONUÇLARI:\n");
                // These lines repeat the per-type results at the bottom of the running log, so
                // they can be read next to the progress messages.
                txtDetay.append("• 🧮 CPU YOĞUN TEST: " + testSureleri[0] + " ms → Puan: " + performansPuanlari[0] + "/100\n");
                txtDetay.append("• Stok Bilgisi: " + testSureleri[1] + " ms → Puan: " + performansPuanlari[1] + "/100\n");
                txtDetay.append("• Cari & Stok Birleşim: " + testSureleri[2] + " ms → Puan: " + performansPuanlari[2] + "/100\n");
                txtDetay.append("• 🔥 DEPO MİKTAR + ORDER BY: " + testSureleri[3] + " ms → Puan: " + performansPuanlari[3] + "/100\n");
                txtDetay.append("• 💾 DOSYA YAZMA TESTİ: " + testSureleri[4] + " ms → Puan: " + performansPuanlari[4] + "/100\n");
                txtDetay.append("• 🏆 TOPLAM PUAN: " + toplamPuan + "/100 " + puanDurumu + "\n");
                txtDetay.append("• Toplam Test: " + toplamTestSayisi + " adet\n");
                txtDetay.append("• Test Aralığı: 10→20→30→...→300 kayıt\n");
                txtDetay.append("• Hassas puanlı performans sistemi kullanıldı\n");
                
                // Detaylı performans değerlendirmesi
                String performansDeğerlendirmesi = performansDeğerlendirDetayli(ortalamaMs, testSureleri);
                // The detailed report uses the same overall average and the per-type averages, so
                // its text matches the summary above.
                txtDetay.append("\n🎯 " + performansDeğerlendirmesi);
                
                // Başarılı toast mesajı - puan tabanlı
                String basariMesaji;
                // The toast uses the same 90/80/70/60/50 cut-offs as puanDeğerlendirmesi, so the
                // toast and the result label describe the same band.
                if (toplamPuan >= 90) {
                    basariMesaji = "🏆 MÜKEMMEL! Puan: " + toplamPuan + "/100 - Sistem çok hızlı!";
                } else if (toplamPuan >= 80) {
                    basariMesaji = "🥇 ÇOK İYİ! Puan: " + toplamPuan + "/100 - Performans mükemmel!";
                } else if (toplamPuan >= 70) {
                    basariMesaji = "🥈 İYİ! Puan: " + toplamPuan + "/100 - Kabul edilebilir performans";
                } else if (toplamPuan >= 60) {
                    basariMesaji = "🥉 ORTA! Puan: " + toplamPuan + "/100 - Optimizasyon gerekebilir";
                } else if (toplamPuan >= 50) {
                    basariMesaji = "⚠️ YAVAŞ! Puan: " + toplamPuan + "/100 - VPN kontrolü yapın";
                } else {
                    basariMesaji = "🚨 ÇOK YAVAŞ! Puan: " + toplamPuan + "/100 - Ağ sorunları var";
                }
                
                Toast.makeText(HizTestiActivity.this,
                        basariMesaji,
                        Toast.LENGTH_LONG).show();

            } else {
                // Hata göster
                txtHizDegeri.setText("ERR");
                // On failure the gauge shows a fixed error marker instead of a number, and it
                // stays until the next test resets it.
                txtHizDurumu.setText("❌ HATA");
                txtHizDegeri.setTextColor(getResources().getColor(android.R.color.holo_red_dark));
                txtHizDurumu.setTextColor(getResources().getColor(android.R.color.holo_red_dark));
                cardSonuc.setVisibility(View.VISIBLE);
                // The headline from doInBackground and the stored technical details are shown
                // together, with the details under their own heading.
                txtSonuc.setText("❌ " + result + "\n\nDetaylı Hata:\n" + hataDetayi);
                
                Toast.makeText(HizTestiActivity.this,
                        "Test başarısız! Bağlantı kontrolü yapın",
                        Toast.LENGTH_LONG).show();
            }
        }
    }
}
