/*
 * Shows a screen with one randomly picked quote and one randomly picked joke, both taken from
 * lists built in memory, plus an OK button that closes the screen. onCreate sets the layout, binds
 * the views, fills both lists and only then draws the random picks. The order matters because the
 * views exist only after the layout is set, and drawing needs non-empty lists. Nothing is saved,
 * so every new instance of the activity, including one rebuilt after rotation, starts with fresh
 * lists and picks again.
 */
package com.zennozo.calendar.id;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import model.QuoteEntry;

import java.util.ArrayList;
import java.util.Random;

public class QuoteActivity extends AppCompatActivity {

    /**
     * Pool for the quote pick. It is filled only by loadQuotes, and each add is a separate slot,
     * so text added twice is twice as likely to be drawn.
     */
    ArrayList<QuoteEntry> quotes = new ArrayList<>();
    /**
     * Pool for the joke pick, filled only by loadJokes. Entries whose author is empty still work
     * here because the joke display never shows the author.
     */
    ArrayList<QuoteEntry> jokes = new ArrayList<>();

    /**
     * These view fields stay null until bindViews runs after setContentView, so any use before
     * then would throw.
     */
    TextView quoteView;
    TextView jokeView;
    Button okButton;

    /**
     * Appends 35 entries to jokes on each call. onCreate calls it once per instance, so the list
     * holds 35 items when showRandomContent runs. A second call would double every entry.
     */
    private void loadJokes(){

        jokes.add(new QuoteEntry("Mengapa burung garuda tidak pernah bolos sekolah? Karena dia rajin dalam kebangsaan!", ""));
        jokes.add(new QuoteEntry("Kenapa sate selalu disajikan dengan bumbu kacang? Karena kalau disajikan dengan bumbu cinta, pasti terlalu manis!", "Ilma Mankiller"));
        jokes.add(new QuoteEntry("Apa bedanya jamur dengan lampu? Kalau jamur hidup di bawah tanah, sedangkan lampu hidup di bawah lampu!", "Shah Rukh Khan"));
        jokes.add(new QuoteEntry("Mengapa sapi jago matematika? Karena dia bisa mengerahkan otak sapi!", ""));
        jokes.add(new QuoteEntry("Kenapa bunga kol selalu senang? Karena dia selalu diirigasi dengan cinta kolam renang!", ""));
        jokes.add(new QuoteEntry("Apa yang dilakukan ketika bertemu buaya di jalan? Jawabannya: teriak, \"Eh, buaya! Ini jalan, bukan kolam!\"", "Steve Jobs"));
        jokes.add(new QuoteEntry("Mengapa kucing tidak pernah menang dalam permainan poker? Karena dia selalu terbuka dengan kisah sembilan nyawa!", "Anonim"));
        jokes.add(new QuoteEntry("Kenapa angka 1 paling keren? Karena dia satu-satunya!.", ""));
        jokes.add(new QuoteEntry("Kenapa kue bolu disebut kue bolu? Karena kalau bolu disebut kue mie, namanya tidak enak didengar!", "Mark Twain"));
        jokes.add(new QuoteEntry("Kenapa ikan tidak pernah membaca koran? Karena mereka sudah tahu berita-beritanya, mereka tinggal di dalam sungai!", "Ernest Prakasa"));
        jokes.add(new QuoteEntry("Kenapa jarang ada gajah di luar negeri? Karena mereka tidak punya paspor, hanya punya paspor!", "Ali bin Abi Thalib"));
        jokes.add(new QuoteEntry("Kenapa orang Indonesia suka makan di depan komputer? Karena mereka ingin memperbaiki bug!", "JRR Tolkien"));
        jokes.add(new QuoteEntry("Kenapa kapal selalu pergi berlayar? Karena kapal tidak bisa berjalan kaki!", ""));
        jokes.add(new QuoteEntry("Kenapa buaya punya mata yang besar? Karena kalau punya mata kecil, tidak bisa buka-bukaan!", "Roy T. Bennett"));
        jokes.add(new QuoteEntry("Kenapa kalau melihat bayi, orang dewasa selalu bilang, \"comel\"? Karena kalau bilang \"kucing\" salah alamat!", ""));
        jokes.add(new QuoteEntry("Kenapa cacing takut menyeberang jalan? Karena dia takut ditapaki kaki manusia!", ""));
        jokes.add(new QuoteEntry("Kenapa kucing takut terjun bebas? Karena dia takut disebut kucing terjun!", "Emha Ainun Nadjib"));
        jokes.add(new QuoteEntry("Kenapa semut suka menggigit? Karena mereka tidak bisa memukul!", "Brian Dyson"));
        jokes.add(new QuoteEntry("Kenapa orang Indonesia suka makan sambil duduk di pinggir kolam? Karena kalau makan di tengah kolam, makanannya bisa tenggelam!", "Nelson Mandela"));
        jokes.add(new QuoteEntry("Kenapa kucing suka tidur di atas lemari? Karena mereka ingin merasa tinggi!", "Helen Keller"));
        jokes.add(new QuoteEntry("Kenapa baterai tidak pernah masuk penjara? Karena dia selalu cas dan tidak pernah mengalami \"arus balik\"!", "Ernest Prakasa"));
        jokes.add(new QuoteEntry("Kenapa cicak suka berjemur di atas dinding? Karena dia ingin menjadi \"cicak terbang\"!", "Ali bin Abi Thalib"));
        jokes.add(new QuoteEntry("Kenapa kupu-kupu tidak pernah bisa dipegang? Karena mereka selalu melepas ketika dipegang!", "JRR Tolkien"));
        jokes.add(new QuoteEntry("Kenapa sepatu tidak pernah bisa berbicara? Karena mereka hanya punya lidah, tidak punya mulut!", ""));
        jokes.add(new QuoteEntry("Kenapa orang tua suka memberikan nasihat? Karena nasihat adalah makanan rohani yang bergizi!", "Roy T. Bennett"));
        jokes.add(new QuoteEntry("Kenapa orang gila tidak pernah membaca koran? Karena mereka lebih suka membaca tembok!", ""));
        jokes.add(new QuoteEntry("Kenapa orang Indonesia suka tidur di atas kasur? Karena kalau tidur di bawah kasur, bisa digetok hantu!", ""));
        jokes.add(new QuoteEntry("Kenapa kertas suka dicari-cari? Karena dia selalu dibutuhkan dalam rapat!", "Emha Ainun Nadjib"));
        jokes.add(new QuoteEntry("Kenapa kambing tidak pernah jadi anggota parlemen? Karena dia hanya bisa ngomong \"meeeh\"!", "Brian Dyson"));
        // This text and author are added again further down, so this joke has two of the 35 slots.
        jokes.add(new QuoteEntry("Kenapa komputer tidak pernah lapar? Karena dia sudah kenyang dengan data!", "Nelson Mandela"));
        jokes.add(new QuoteEntry("Kenapa tomat merah? Karena kalau hijau, belum masak!", "Helen Keller"));
        jokes.add(new QuoteEntry("Kenapa buaya senang di sungai? Karena dia tidak punya tiket untuk naik kereta!", "Emha Ainun Nadjib"));
        jokes.add(new QuoteEntry("Kenapa sapi suka berkumpul? Karena dia ingin jadi keluarga yang \"bersatu\"!!", "Brian Dyson"));
        jokes.add(new QuoteEntry("Kenapa komputer tidak pernah lapar? Karena dia sudah kenyang dengan data!", "Nelson Mandela"));
        jokes.add(new QuoteEntry("Kenapa semut suka bekerja keras? Karena mereka ingin menjadi semut yang \"berbudi\"!", "Helen Keller"));
    }

    /**
     * Appends 36 entries to quotes. An entry whose author is an empty string is still shown with
     * the author markers, as "  <>".
     */
    private void loadQuotes(){
        quotes.add(new QuoteEntry("Memaafkan belum tentu membuat kita lebih baik atau bahkan merasa lebih baik, tetapi yang jelas membuka jalan kebaikan.", "Eleanor Roosevelt"));
        quotes.add(new QuoteEntry("Rahasia dari kesuksesan kita adalah bahwa kita tidak pernah menyerah.", "Ilma Mankiller"));
        quotes.add(new QuoteEntry("Kesuksesan dan kegagalan adalah sama-sama bagian dalam hidup. Keduanya hanyalah sementara.", "Shah Rukh Khan"));
        quotes.add(new QuoteEntry("Yang keren itu bukan anak muda yang banyak gaya, tapi anak muda yang banyak karya.", ""));
        quotes.add(new QuoteEntry("Belajarlah rendah hati, rendahkan hatimu serendah-rendahnya hingga tidak ada seorangpun yang bisa merendahkanmu.", ""));
        quotes.add(new QuoteEntry("Jangan biarkan opini orang lain menenggelamkan suara dari dalam diri Anda.", "Steve Jobs"));
        quotes.add(new QuoteEntry("Jika rencana Anda tidak berjalan, maka ganti rencana tersebut, jangan tujuannya.", "Anonim"));
        quotes.add(new QuoteEntry("Hidup tak selamanya tentang pacar.", ""));
        quotes.add(new QuoteEntry("Kesepian terburuk adalah tidak nyaman dengan diri sendiri.", "Mark Twain"));
        quotes.add(new QuoteEntry("Secapek-capeknya kerja lebih capek nganggur.", "Ernest Prakasa"));
        quotes.add(new QuoteEntry("Balas dendam terbaik adalah menjadikan dirimu lebih baik.", "Ali bin Abi Thalib"));
        quotes.add(new QuoteEntry("Pekerjaan yang paling tak kunjung bisa diselesaikan adalah pekerjaan yang tak kunjung pernah dimulai.", "JRR Tolkien"));
        quotes.add(new QuoteEntry("Bukan bahagia yang menjadikan kita bersyukur, tetapi dengan bersyukurlah yang akan menjadikan hidup kita bahagia.", ""));
        quotes.add(new QuoteEntry("Mulai setiap harimu dengan pikiran positif dan hati yang bersyukur.", "Roy T. Bennett"));
        quotes.add(new QuoteEntry("Jadilah pribadi yang menantang masa depan, bukan pengecut yang aman di zona nyaman.", ""));
        quotes.add(new QuoteEntry("Perjuangan merupakan tanda perjalananmu menuju sukses.", ""));
        quotes.add(new QuoteEntry("Cinta bukanlah bertahan seberapa lama. Tetapi seberapa jelas dan ke arah mana.", "Emha Ainun Nadjib"));
        quotes.add(new QuoteEntry("Janganlah pernah menyerah ketika Anda masih mampu berusaha lagi. Tidak ada kata berakhir sampai Anda berhenti mencoba.", "Brian Dyson"));
        quotes.add(new QuoteEntry("Seorang pemenang adalah pemimpi yang tidak pernah menyerah.", "Nelson Mandela"));
        quotes.add(new QuoteEntry("Optimisme adalah iman yang menuntun Anda ke pencapaian.", "Helen Keller"));
        quotes.add(new QuoteEntry("Jika kamu tidak membangun mimpimu, seseorang akan mempekerjakanmu untuk membangun mimpinya.", "Tony Gaskins"));
        quotes.add(new QuoteEntry("Keberanian adalah kemampuan untuk bertindak walaupun takut.", "Mark Twain"));
        quotes.add(new QuoteEntry("Jadilah seperti lilin, memberikan cahaya kepada orang lain tanpa memakan diri sendiri.", "Rumi"));
        quotes.add(new QuoteEntry("Kesuksesan bukanlah kunci kebahagiaan. Kebahagiaan adalah kunci kesuksesan. Jika Anda mencintai apa yang Anda lakukan, Anda akan berhasil.", "Albert Schweitzer"));
        quotes.add(new QuoteEntry("Jangan pernah menyerah pada mimpi hanya karena waktu yang diperlukan untuk mencapainya terlalu lama. Waktu akan berlalu begitu juga.", "Earl Nightingale"));
        quotes.add(new QuoteEntry("Jangan takut gagal, takutlah jika kamu tidak mencoba.", "Roy T. Bennett"));
        quotes.add(new QuoteEntry("Bersikaplah seperti cermin, yang tidak pernah memalingkan diri saat dihadapi oleh kegelapan.", "Muhammad Ali"));
        quotes.add(new QuoteEntry("Kebahagiaan bukanlah tujuan, melainkan cara hidup.", "Roy T. Bennett"));
        quotes.add(new QuoteEntry("Saat kamu merasa kecil di dunia yang besar, ingatlah bahwa kamu besar di mata seseorang.", "Gusti Nurul"));
        quotes.add(new QuoteEntry("Hidup adalah tentang membuat keputusan. Jangan pernah biarkan keputusan membuatmu.", "Michael Jordan"));
        quotes.add(new QuoteEntry("Ketika satu pintu tertutup, pintu yang lain akan terbuka. Tetapi seringkali kita terlalu lama memandang pintu tertutup itu sehingga kita tidak melihat pintu yang telah terbuka untuk kita.", "Helen Keller"));
        quotes.add(new QuoteEntry("Kesuksesan bukanlah kunci kebahagiaan. Kebahagiaanlah kunci kesuksesan. Jika kamu mencintai apa yang kamu lakukan, kamu akan sukses.", "Albert Schweitzer"));
        quotes.add(new QuoteEntry("Orang yang paling bijak adalah yang paling banyak belajar dari orang lain.", "Sukarno"));
        quotes.add(new QuoteEntry("Hidup ini indah. Seseorang pernah berkata, 'hidup ini sulit', namun itu tidak benar. Hidup ini hanya rumit, dan kehidupan akan menjadi lebih mudah saat kita menerima bahwa kesulitan adalah bagian dari kehidupan.", "Sukri Palutturi"));
        quotes.add(new QuoteEntry("Kesuksesan terbesar dalam hidup adalah menjadi diri sendiri sepenuhnya.", "Oprah Winfrey"));
        quotes.add(new QuoteEntry("Ketika kamu berhenti berharap, kamu mulai menikmati hidup.", "Andrie Wongso"));
    }

    /**
     * Looks up views in the layout set by setContentView. Called before that, findViewById would
     * find nothing and the listener call would throw on a null button.
     */
    private void bindViews(){
        quoteView = findViewById(R.id.textViewQuote);
        jokeView = findViewById(R.id.textViewJoke);

        okButton = findViewById(R.id.buttonOK);
        // The only way out of this screen in this code besides the system back action.
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes this activity so the previous screen on the back stack shows again.
                // QuoteActivity.this is needed because a plain this inside the anonymous listener
                // would refer to the listener.
                QuoteActivity.this.finish();
            }
        });
    }

    /**
     * Fills both text views from the lists and must run after loadQuotes and loadJokes. One Random
     * instance serves both picks, so the quote and joke indexes are drawn independently.
     */
    private void showRandomContent(){
        try {
            Random random = new Random();

            // nextInt(n) returns a value from 0 to n-1, so with 36 quotes the index runs from 0 to
            // 35 and always fits the list. If the list were empty, nextInt(0) would throw
            // IllegalArgumentException.
            int quoteIndex = random.nextInt(quotes.size());
            QuoteEntry q = quotes.get(quoteIndex);
            // Builds a heading, a blank line, the quote, then the author in angle brackets after
            // two spaces. For example, an entry with text "A." and author "B" shows as "Quote Hari
            // ini", a blank line, then "A.  <B>".
            quoteView.setText(
                    "Quote Hari ini"
                            + "\n\n" + q.getText() + "  <" + q.getAuthor() + ">" + "\n");

            // Drawn from the same Random as the quote index. With 35 jokes the index falls in 0 to
            // 34.
            int jokeIndex = random.nextInt(jokes.size());
            QuoteEntry j = jokes.get(jokeIndex);
            // Shows only the joke text under its heading. The author value of a joke entry is not
            // used anywhere in this display.
            jokeView.setText(
                    "Joke Hari ini"
                            + "\n\n" + j.getText() + "\n");
        }
        catch (Exception e){
            // Fall back to a fixed entry if random selection fails
            QuoteEntry q = quotes.get(1);
            // In this path the author is joined with " - " instead of angle brackets, so the
            // fallback text looks different from the normal path.
            quoteView.setText("Quote Hari ini" +
                    "\n\n" + q.getText() + " - " + q.getAuthor() + "\n");

            // Uses the second joke, at index 1, just as the quote fallback uses index 1 rather
            // than 0.
            QuoteEntry j = jokes.get(1);
            jokeView.setText(
                    "Joke Hari ini"
                            + "\n\n" +  j.getText() + "\n");
        }
    }

    /**
     * Entry point for the screen. Each step depends on the one before it: the layout must exist
     * before bindViews, and both lists must be filled before showRandomContent draws from them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates activity_quote. This must happen before bindViews, because the ids it looks up
        // belong to this layout.
        setContentView(R.layout.activity_quote);

        bindViews();
        loadQuotes();
        loadJokes();
        // Runs once per creation. Returning to an instance that still exists keeps the same pick,
        // while a newly created instance picks again.
        showRandomContent();
    }
}
