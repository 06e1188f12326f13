/*
 * Holds the program's user-facing strings in English, French and Spanish and returns the one
 * matching the default locale's language. The table is a static map from a string key to a small
 * map from a two-letter language code to the text. get() first calls make(), which fills the table
 * by putting a fresh inner map for each key and then one entry per language. Only then does get()
 * read the value for the key and the chosen language. Any language other than en, fr or es falls
 * back to English, and the only shared state is the static table that make() rewrites on each
 * lookup.
 */
package com.telretec.manager;

import java.util.HashMap;
import java.util.Locale;

/**
 * Works as a static lookup table: a key picks a row and the language code picks the column. Every
 * key filled by make() gets exactly three values, for en, fr and es, and those are the only codes
 * get() ever asks for, so a known key always yields a non-null string.
 */
public class Words {

	/**
	 * The outer key is the message key passed to get(); the inner key is a lowercase language
	 * code. The table starts empty and stays empty until make() runs, so reading it before any
	 * get() or make() call finds nothing.
	 */
	private static HashMap<String, HashMap<String, String>> text = new HashMap<String, HashMap<String, String>>();
	
	/**
	 * Package-private and empty; no behaviour depends on an instance, since the table and both
	 * methods are static.
	 */
	Words() {
	}
	
	/**
	 * Returns the text for key in the default locale's language. With a default locale of fr_FR
	 * the language is "fr", so get("cut") returns "Couper". With de_DE the language "de" is not
	 * supported and becomes "en", so the same call returns "Cut". A key that make() never puts, or
	 * a null key, makes the outer lookup return null and the chained get throw
	 * NullPointerException. Keys must therefore match make() exactly, including case and the dot
	 * in "exits.youwantreplace".
	 */
	public static String get(String key) {
		// Runs before the read so the table is filled even on the first call. Because make() only
		// overwrites entries with the same values, calling it again leaves the returned strings
		// unchanged.
		make();
		// The language is read on every call rather than cached, so changing the default locale
		// while running takes effect on the next lookup. getLanguage() drops the region part, so
		// es_MX and fr_CA give es and fr.
		String language = Locale.getDefault().getLanguage();
		// Any other code, including an empty language from a locale that has none, becomes "en".
		// Adding a language needs a new check here and a value for that code in every block of
		// make(). If a code is allowed here but missing from a block, get() returns null for that
		// key instead of throwing.
		if (!language.equals("en") && !language.equals("fr") && !language.equals("es")) language = "en";
		// Picks the key's inner map, then the value for the language. The inner map is never null
		// for a key put by make(), because each block puts the map before writing into it.
		String strings = text.get(key).get(language);
		return strings;
	}
	
	/**
	 * Fills the table one key at a time: each block puts a new empty inner map under the key, then
	 * looks that map up three times to add the en, fr and es values. The put must come first, or
	 * the writes would find null or the previous map. Since put replaces any map already under a
	 * key, running make() again rebuilds every row from scratch. A key written twice in this
	 * method keeps only its last block. The method is public, so callers can fill the table
	 * without doing a lookup.
	 */
	public static void make() {
		// About
		text.put("about", new HashMap<String, String>());
		// Each of the three writes targets the map put on the line above. Every block below
		// repeats this shape, one put per language code in the order en, fr, es.
		text.get("about").put("en", "About");
		text.get("about").put("fr", "À propos de");
		text.get("about").put("es", "Acerca de");

		// PRO Version
		text.put("versionpro", new HashMap<String, String>());
		// Only the word order changes between languages here; the Spanish value is the same as the
		// French one, letter for letter.
		text.get("versionpro").put("en", "PRO Version");
		text.get("versionpro").put("fr", "Version PRO");
		text.get("versionpro").put("es", "Version PRO");

		// Cut
		text.put("cut", new HashMap<String, String>());
		text.get("cut").put("en", "Cut");
		text.get("cut").put("fr", "Couper");
		text.get("cut").put("es", "Cortar");

		// Copy
		text.put("copy", new HashMap<String, String>());
		text.get("copy").put("en", "Copy");
		text.get("copy").put("fr", "Copier");
		text.get("copy").put("es", "Copiar");

		// Delete
		text.put("delete", new HashMap<String, String>());
		text.get("delete").put("en", "Delete");
		text.get("delete").put("fr", "Supprimer");
		text.get("delete").put("es", "Eliminar");

		// Exit
		text.put("exit", new HashMap<String, String>());
		text.get("exit").put("en", "Exit");
		text.get("exit").put("fr", "Sortie");
		text.get("exit").put("es", "Salir");

		// Cancel
		text.put("cancel", new HashMap<String, String>());
		text.get("cancel").put("en", "Cancel");
		text.get("cancel").put("fr", "Annuler");
		text.get("cancel").put("es", "Cancelar");

		// Internet Connection Failed
		text.put("connectionfailed", new HashMap<String, String>());
		// Accented letters in these literals, such as the É here, depend on the source being
		// compiled with the encoding it was saved in. A mismatch would garble the French and
		// Spanish text but leave the English intact.
		text.get("connectionfailed").put("en", "Internet Connection Failed");
		text.get("connectionfailed").put("fr", "Échec de connexion Internet");
		text.get("connectionfailed").put("es", "Error de Conexión a Internet");

		// Paste
		text.put("paste", new HashMap<String, String>());
		text.get("paste").put("en", "Paste");
		text.get("paste").put("fr", "Coller");
		text.get("paste").put("es", "Pegar");

		// Paste here
		text.put("pastehere", new HashMap<String, String>());
		text.get("pastehere").put("en", "Paste Here");
		text.get("pastehere").put("fr", "Coller ici");
		text.get("pastehere").put("es", "Pegar aquí");

		// Copying
		text.put("copying", new HashMap<String, String>());
		text.get("copying").put("en", "Copying");
		text.get("copying").put("fr", "Copie");
		text.get("copying").put("es", "Copiando");

		// Encrypting
		text.put("encrypting", new HashMap<String, String>());
		// French uses the same "Chiffrement" for this key and for the later "encryption" key, so a
		// French user sees one word where English shows two. The same holds for "Décryptage" under
		// "decrypting" and "decryption".
		text.get("encrypting").put("en", "Encrypting");
		text.get("encrypting").put("fr", "Chiffrement");
		text.get("encrypting").put("es", "Encriptando");

		// Decrypting
		text.put("decrypting", new HashMap<String, String>());
		text.get("decrypting").put("en", "Decrypting");
		text.get("decrypting").put("fr", "Décryptage");
		text.get("decrypting").put("es", "Desencriptando");

		// Options
		text.put("options", new HashMap<String, String>());
		text.get("options").put("en", "Options");
		// The English and French values are identical, but each language still needs its own put,
		// because get() looks up the exact code and a missing one returns null.
		text.get("options").put("fr", "Options");
		text.get("options").put("es", "Opciones");

		// Move to 'Encrypted'
		text.put("moveencrypted", new HashMap<String, String>());
		// The quoted folder name 'Encrypted' stays in English in all three values, so the
		// displayed name is the same in every language. "moveencrypted_full" further down keeps it
		// the same way.
		text.get("moveencrypted").put("en", "Move to 'Encrypted'");
		text.get("moveencrypted").put("fr", "Déplacer vers 'Encrypted'");
		text.get("moveencrypted").put("es", "Mover a 'Encrypted'");

		// Enter your password
		text.put("enteryourpassword", new HashMap<String, String>());
		text.get("enteryourpassword").put("en", "Enter your password");
		text.get("enteryourpassword").put("fr", "Saisissez votre mot de passe");
		text.get("enteryourpassword").put("es", "Introduzca su contraseña");

		// The passwords are different
		text.put("passwordsdifferent", new HashMap<String, String>());
		text.get("passwordsdifferent").put("en", "The passwords are different");
		text.get("passwordsdifferent").put("fr", "Les mots de passe sont différents");
		text.get("passwordsdifferent").put("es", "Las contraseñas son diferentes");

		// Rewrite the password
		text.put("rewritepassword", new HashMap<String, String>());
		text.get("rewritepassword").put("en", "Rewrite the password");
		text.get("rewritepassword").put("fr", "Réécrire le mot de passe");
		text.get("rewritepassword").put("es", "Re-escribir la contraseña");

		// "Create a MASTER PASSWORD to use this app .."
		text.put("messagecreatepassword", new HashMap<String, String>());
		// The Spanish value writes the password term in title case, while English and French use
		// capitals, so the emphasis differs by language.
		text.get("messagecreatepassword").put("en", "Create a MASTER PASSWORD to use this app, encrypt and decrypt files");
		text.get("messagecreatepassword").put("fr", "Créez un MOT DE PASSE MAITRE pour utiliser cette application, crypter et décrypter des fichiers");
		text.get("messagecreatepassword").put("es", "Crea una Contraseña Maestra para usar esta aplicación, encriptar y desencriptar archivos");

		// Automatic
		text.put("automatic", new HashMap<String, String>());
		text.get("automatic").put("en", "Automatic");
		text.get("automatic").put("fr", "Automatique");
		text.get("automatic").put("es", "Automático");

		// Manual
		text.put("manual", new HashMap<String, String>());
		text.get("manual").put("en", "Manual");
		text.get("manual").put("fr", "Manuel");
		text.get("manual").put("es", "Manual");

		// Use the Master Password
		text.put("usemasterpassword", new HashMap<String, String>());
		text.get("usemasterpassword").put("en", "Use the Master Password");
		text.get("usemasterpassword").put("fr", "Utiliser le mot de passe maître");
		text.get("usemasterpassword").put("es", "Usar la contraseña maestra");

		// Enter a password
		text.put("enterpassword", new HashMap<String, String>());
		text.get("enterpassword").put("en", "Enter a password");
		text.get("enterpassword").put("fr", "Saisir un mot de passe");
		text.get("enterpassword").put("es", "Introduzca una contraseña");

		// Encryption
		text.put("encryption", new HashMap<String, String>());
		text.get("encryption").put("en", "Encryption");
		text.get("encryption").put("fr", "Chiffrement");
		text.get("encryption").put("es", "Encriptación");

		// Decryption
		text.put("decryption", new HashMap<String, String>());
		text.get("decryption").put("en", "Decryption");
		text.get("decryption").put("fr", "Décryptage");
		text.get("decryption").put("es", "Desencriptación");

		// Delete source file
		text.put("removesource", new HashMap<String, String>());
		// Short label; the longer wording sits under "removesource_full" just after. The two keys
		// hold separate strings, so editing one does not change the other.
		text.get("removesource").put("en", "Delete source file");
		text.get("removesource").put("fr", "Effacer le fichier source");
		text.get("removesource").put("es", "Eliminar el archivo fuente");

		// Delete source file ..
		text.put("removesource_full", new HashMap<String, String>());
		text.get("removesource_full").put("en", "Delete source file after Encryption");
		text.get("removesource_full").put("fr", "Effacer le fichier source après le Chiffrement");
		text.get("removesource_full").put("es", "Eliminar el archivo fuente después de la Encriptación");

		// Delete encrypted file
		text.put("removeencrypted", new HashMap<String, String>());
		text.get("removeencrypted").put("en", "Delete encrypted file");
		text.get("removeencrypted").put("fr", "Effacer le fichier crypté");
		text.get("removeencrypted").put("es", "Eliminar el archivo encriptado");

		// Delete encrypted file ..
		text.put("removeencrypted_full", new HashMap<String, String>());
		text.get("removeencrypted_full").put("en", "Delete encrypted file after Decryption");
		text.get("removeencrypted_full").put("fr", "Effacer le fichier crypté après le Décryptage");
		text.get("removeencrypted_full").put("es", "Eliminar el archivo encriptado después de la Desencriptación");

		// Show hidden files
		text.put("showhiddenfiles", new HashMap<String, String>());
		text.get("showhiddenfiles").put("en", "Show hidden files");
		text.get("showhiddenfiles").put("fr", "Afficher les fichiers cachés");
		text.get("showhiddenfiles").put("es", "Mostrar archivos ocultos");

		// Show hidden files and folders
		text.put("showhiddenfiles_full", new HashMap<String, String>());
		// Longer form of "showhiddenfiles"; like the other _full keys it adds detail to the short
		// label, here the mention of folders.
		text.get("showhiddenfiles_full").put("en", "Show hidden files and folders");
		text.get("showhiddenfiles_full").put("fr", "Afficher les fichiers et dossiers cachés");
		text.get("showhiddenfiles_full").put("es", "Mostrar archivos y carpetas ocultas");

		// Move encrypted file ..
		text.put("moveencrypted_full", new HashMap<String, String>());
		text.get("moveencrypted_full").put("en", "Move encrypted file to folder 'Encrypted' after Encryption");
		text.get("moveencrypted_full").put("fr", "Déplacer le fichier crypté vers le dossier 'Encrypted' après chiffrement");
		text.get("moveencrypted_full").put("es", "Mover el archivo encriptado a la carpeta 'Encrypted' después de la encriptación");

		// The file is corrupt
		text.put("filecorrupt", new HashMap<String, String>());
		text.get("filecorrupt").put("en", "The file is corrupt");
		text.get("filecorrupt").put("fr", "Le fichier est corrompu");
		text.get("filecorrupt").put("es", "El archivo está corrupto");

		// exists. Do you want to replace it?
		text.put("exits.youwantreplace", new HashMap<String, String>());
		// The value starts in lowercase with no subject, in all three languages. It reads as a
		// sentence only when something, such as a name, is placed in front of it.
		text.get("exits.youwantreplace").put("en", "exists. Do you want to replace it?");
		text.get("exits.youwantreplace").put("fr", "existe. Voulez-vous remplacer le fichier?");
		text.get("exits.youwantreplace").put("es", "existe. ¿Quieres reemplazar el archivo?");

		// Minimum PASSWORD length must be 6 characters
		text.put("minimumpassword6characters", new HashMap<String, String>());
		// The limit 6 is written into the text of all three values, so a different limit means
		// editing each of them. Nothing in this class checks a password length.
		text.get("minimumpassword6characters").put("en", "Minimum PASSWORD length must be 6 characters");
		text.get("minimumpassword6characters").put("fr", "Le mot de passe doit être d'au moins 6 caractères");
		text.get("minimumpassword6characters").put("es", "La contraseña debe tener al menos 6 caracteres");

		// Enter a password to encrypt
		text.put("enterpasswordencrypt", new HashMap<String, String>());
		text.get("enterpasswordencrypt").put("en", "Enter a password to encrypt");
		text.get("enterpasswordencrypt").put("fr", "Saisir un mot de passe pour crypter");
		text.get("enterpasswordencrypt").put("es", "Introducir una contraseña para encriptar");

		// Enter password to decrypt
		text.put("enterpassworddecrypt", new HashMap<String, String>());
		text.get("enterpassworddecrypt").put("en", "Enter password to decrypt");
		text.get("enterpassworddecrypt").put("fr", "Saisir le mot de passe pour decrypter");
		text.get("enterpassworddecrypt").put("es", "Introducir la contraseña para desencriptar");

		// Are you sure you want to delete
		text.put("areyousuredelete", new HashMap<String, String>());
		// Ends without a name or a question mark in every language, so the full question only
		// forms once more text follows it.
		text.get("areyousuredelete").put("en", "Are you sure you want to delete");
		text.get("areyousuredelete").put("fr", "Etes-vous sûr de vouloir supprimer");
		text.get("areyousuredelete").put("es", "Estás seguro que quieres eliminar");

		// The file
		text.put("thefile", new HashMap<String, String>());
		text.get("thefile").put("en", "The file");
		text.get("thefile").put("fr", "Le fichier");
		text.get("thefile").put("es", "El archivo");

		// The directory
		text.put("thedirectory", new HashMap<String, String>());
		// Keys built on "directory" give folder, dossier and carpeta, so the key name and the
		// displayed word differ. For example, "thedirectory" returns "The folder" in English.
		text.get("thedirectory").put("en", "The folder");
		text.get("thedirectory").put("fr", "Le dossier");
		text.get("thedirectory").put("es", "La carpeta");

		// The file was deleted
		text.put("filewasdeleted", new HashMap<String, String>());
		text.get("filewasdeleted").put("en", "The file was deleted");
		text.get("filewasdeleted").put("fr", "Le fichier a été supprimé");
		text.get("filewasdeleted").put("es", "El archivo ha sido eliminado");

		// The file could not be deleted
		text.put("filecouldnotdeleted", new HashMap<String, String>());
		text.get("filecouldnotdeleted").put("en", "The file could not be deleted");
		text.get("filecouldnotdeleted").put("fr", "Le fichier n'a pas pu être supprimé");
		text.get("filecouldnotdeleted").put("es", "El archivo no pudo ser eliminado");

		// The directory was deleted
		text.put("directorywasdeleted", new HashMap<String, String>());
		// The French and Spanish participles agree with the masculine dossier and feminine
		// carpeta, unlike the file messages. So the folder and file variants cannot share one
		// string.
		text.get("directorywasdeleted").put("en", "The folder was deleted");
		text.get("directorywasdeleted").put("fr", "Le dossier a été supprimé");
		text.get("directorywasdeleted").put("es", "La carpeta ha sido eliminada");

		// The directory could not be deleted
		text.put("directorycouldnotdeleted", new HashMap<String, String>());
		text.get("directorycouldnotdeleted").put("en", "The folder could not be deleted");
		text.get("directorycouldnotdeleted").put("fr", "Le dossier n'a pas pu être supprimé");
		text.get("directorycouldnotdeleted").put("es", "La carpeta no pudo ser eliminada");

		// Decrypt file
		text.put("decryptfile", new HashMap<String, String>());
		text.get("decryptfile").put("en", "Decrypt file");
		text.get("decryptfile").put("fr", "Decrypter le fichier");
		text.get("decryptfile").put("es", "Desencriptar archivo");

		// The password is incorrect
		text.put("passwordincorrect", new HashMap<String, String>());
		text.get("passwordincorrect").put("en", "The password is incorrect");
		text.get("passwordincorrect").put("fr", "Le mot de passe est incorrect");
		text.get("passwordincorrect").put("es", "La contraseña es incorrecta");

		// Press again to exit
		text.put("pressagainexit", new HashMap<String, String>());
		text.get("pressagainexit").put("en", "Press again to exit");
		text.get("pressagainexit").put("fr", "Appuyez de nouveau pour quitter");
		text.get("pressagainexit").put("es", "Presiona de nuevo para salir");

		// The file was moved
		text.put("filemoved", new HashMap<String, String>());
		text.get("filemoved").put("en", "The file was moved");
		text.get("filemoved").put("fr", "Le fichier a été déplacé");
		text.get("filemoved").put("es", "El archivo ha sido movido");

		// The file could not be moved
		text.put("filecouldnotmoved", new HashMap<String, String>());
		text.get("filecouldnotmoved").put("en", "The file could not be moved");
		text.get("filecouldnotmoved").put("fr", "Le fichier n'a pas pu être déplacé");
		text.get("filecouldnotmoved").put("es", "El archivo no pudo ser movido");

		// The file was copied
		text.put("filecopied", new HashMap<String, String>());
		text.get("filecopied").put("en", "The file was copied");
		text.get("filecopied").put("fr", "Le fichier a été copié");
		text.get("filecopied").put("es", "El archivo ha sido copiado");

		// The file could not be copied
		text.put("filecouldnotcopied", new HashMap<String, String>());
		text.get("filecouldnotcopied").put("en", "The file could not be copied");
		text.get("filecouldnotcopied").put("fr", "Le fichier n'a pas pu être copié");
		text.get("filecouldnotcopied").put("es", "El archivo no pudo ser copiado");

		// The directory was moved
		text.put("directorymoved", new HashMap<String, String>());
		text.get("directorymoved").put("en", "The folder was moved");
		text.get("directorymoved").put("fr", "Le dossier a été déplacé");
		text.get("directorymoved").put("es", "La carpeta ha sido movida");

		// The directory could not be moved
		text.put("directorycouldnotmoved", new HashMap<String, String>());
		text.get("directorycouldnotmoved").put("en", "The folder could not be moved");
		text.get("directorycouldnotmoved").put("fr", "Le dossier n'a pas pu être déplacé");
		text.get("directorycouldnotmoved").put("es", "La carpeta no pudo ser movida");

		// The file could not be renamed
		text.put("filecouldnotrenamed", new HashMap<String, String>());
		text.get("filecouldnotrenamed").put("en", "The file could not be renamed");
		text.get("filecouldnotrenamed").put("fr", "Le fichier n'a pas pu être renommé");
		text.get("filecouldnotrenamed").put("es", "El archivo no pudo ser renombrado");

		// The directory could not be renamed
		text.put("directorycouldnotrenamed", new HashMap<String, String>());
		text.get("directorycouldnotrenamed").put("en", "The folder could not be renamed");
		text.get("directorycouldnotrenamed").put("fr", "Le dossier n'a pas pu être renommé");
		text.get("directorycouldnotrenamed").put("es", "La carpeta no pudo ser renombrada");

		// No app can open this file
		text.put("noapptoopen", new HashMap<String, String>());
		text.get("noapptoopen").put("en", "No app can open this file");
		text.get("noapptoopen").put("fr", "Aucune application ne peut ouvrir ce fichier");
		text.get("noapptoopen").put("es", "Ninguna aplicación puede abrir este archivo");

		// You don't have write permissions into
		text.put("youdonthavewritepermissions", new HashMap<String, String>());
		// Another fragment that ends in a preposition (into, dans, en), so it needs a location
		// after it to read as a sentence.
		text.get("youdonthavewritepermissions").put("en", "You don't have write permissions into");
		text.get("youdonthavewritepermissions").put("fr", "Vous n'avez pas les permissions d'écriture dans");
		text.get("youdonthavewritepermissions").put("es", "No tienes permiso de escritura en");

		// Access to Root
		text.put("uptoroot", new HashMap<String, String>());
		// The key "uptoroot" holds an "Access to Root" label, with Root kept in English in all
		// three values. "enableuptoroot" below is its longer form.
		text.get("uptoroot").put("en", "Access to Root");
		text.get("uptoroot").put("fr", "Accès à Root");
		text.get("uptoroot").put("es", "Acceso a Root");

		// Enable access to Root directory
		text.put("enableuptoroot", new HashMap<String, String>());
		text.get("enableuptoroot").put("en", "Enable access to Root directory");
		text.get("enableuptoroot").put("fr", "Permettre l'accès au dossier Root");
		text.get("enableuptoroot").put("es", "Habilitar acceso al directorio Root");

		// Favorites
		text.put("favorites", new HashMap<String, String>());
		text.get("favorites").put("en", "Favorites");
		text.get("favorites").put("fr", "Favoris");
		text.get("favorites").put("es", "Favoritos");

		// ORDER BY ..
		// Sortby
		text.put("sortby", new HashMap<String, String>());
		// A run of sort-related blocks starts here with no blank lines between them, but each
		// follows the same put pattern. "name", "size" and "lastmodified" hold the field labels,
		// and "ascending" and "descending" the two directions.
		text.get("sortby").put("en", "Sort by");
		text.get("sortby").put("fr", "Ranger par");
		text.get("sortby").put("es", "Ordenar por");
		// Name
		text.put("name", new HashMap<String, String>());
		text.get("name").put("en", "Name");
		text.get("name").put("fr", "Nom");
		text.get("name").put("es", "Nombre");
		// Size
		text.put("size", new HashMap<String, String>());
		text.get("size").put("en", "Size");
		text.get("size").put("fr", "Taille");
		text.get("size").put("es", "Tamaño");
		// Last Modified
		text.put("lastmodified", new HashMap<String, String>());
		// English capitalises both words here, unlike the separate "modified" key further down.
		// The two can be changed independently.
		text.get("lastmodified").put("en", "Last Modified");
		text.get("lastmodified").put("fr", "Dernière Modification");
		text.get("lastmodified").put("es", "Ultima Modificación");
		// Order
		text.put("order", new HashMap<String, String>());
		text.get("order").put("en", "Order");
		text.get("order").put("fr", "Ordre");
		text.get("order").put("es", "Orden");
		// Ascending
		text.put("ascending", new HashMap<String, String>());
		text.get("ascending").put("en", "Ascending");
		text.get("ascending").put("fr", "Ascendant");
		text.get("ascending").put("es", "Ascendente");
		// Descending
		text.put("descending", new HashMap<String, String>());
		text.get("descending").put("en", "Descending");
		text.get("descending").put("fr", "Descendant");
		text.get("descending").put("es", "Descendente");

		// Details
		text.put("details", new HashMap<String, String>());
		text.get("details").put("en", "Details");
		text.get("details").put("fr", "Détails");
		text.get("details").put("es", "Detalles");

		// Add to Favorites
		text.put("addtofavorites", new HashMap<String, String>());
		text.get("addtofavorites").put("en", "Add to Favorites");
		text.get("addtofavorites").put("fr", "Ajouter aux Favoris");
		text.get("addtofavorites").put("es", "Agregar a Favoritos");

		// Send
		text.put("send", new HashMap<String, String>());
		text.get("send").put("en", "Send");
		text.get("send").put("fr", "Envoyer");
		text.get("send").put("es", "Enviar");

		// Delete from Favorites
		text.put("deletefromfavorites", new HashMap<String, String>());
		text.get("deletefromfavorites").put("en", "Delete from Favorites");
		text.get("deletefromfavorites").put("fr", "Supprimer de Favoris");
		text.get("deletefromfavorites").put("es", "Eliminar de Favoritos");

		// Create a new folder
		text.put("createanewfolder", new HashMap<String, String>());
		text.get("createanewfolder").put("en", "Create a new folder");
		text.get("createanewfolder").put("fr", "Créer un noveau dossier");
		text.get("createanewfolder").put("es", "Crear una nueva carpeta");

		// Enter name
		text.put("entername", new HashMap<String, String>());
		text.get("entername").put("en", "Enter name");
		text.get("entername").put("fr", "Saisir un nom");
		text.get("entername").put("es", "Ingrese un nombre");

		// Enter a folder name
		text.put("enterafoldername", new HashMap<String, String>());
		text.get("enterafoldername").put("en", "Enter a folder name");
		text.get("enterafoldername").put("fr", "Saisir un nom de dossier");
		text.get("enterafoldername").put("es", "Ingrese un nombre de carpeta");

		// Content
		text.put("content", new HashMap<String, String>());
		text.get("content").put("en", "Content");
		text.get("content").put("fr", "Contenu");
		text.get("content").put("es", "Contenido");

		// File
		text.put("file", new HashMap<String, String>());
		// Singular and plural come as separate keys ("file"/"files", "folder"/"folders"). Nothing
		// in this class picks one by count, so the caller must choose the key.
		text.get("file").put("en", "File");
		text.get("file").put("fr", "Fichier");
		text.get("file").put("es", "Archivo");

		// Files
		text.put("files", new HashMap<String, String>());
		text.get("files").put("en", "Files");
		text.get("files").put("fr", "Fichiers");
		text.get("files").put("es", "Archivos");

		// Folder
		text.put("folder", new HashMap<String, String>());
		text.get("folder").put("en", "Folder");
		text.get("folder").put("fr", "Dossier");
		text.get("folder").put("es", "Carpeta");

		// Folders
		text.put("folders", new HashMap<String, String>());
		text.get("folders").put("en", "Folders");
		text.get("folders").put("fr", "Dossiers");
		text.get("folders").put("es", "Carpetas");

		// Permissions
		text.put("permissions", new HashMap<String, String>());
		text.get("permissions").put("en", "Permissions");
		text.get("permissions").put("fr", "Permissions");
		text.get("permissions").put("es", "Permisos");

		// Path
		text.put("path", new HashMap<String, String>());
		text.get("path").put("en", "Path");
		// French and Spanish name a location here (Emplacement, Ubicación) rather than translating
		// the word path.
		text.get("path").put("fr", "Emplacement");
		text.get("path").put("es", "Ubicación");

		// Modified
		text.put("modified", new HashMap<String, String>());
		text.get("modified").put("en", "Modified");
		text.get("modified").put("fr", "Modifié");
		text.get("modified").put("es", "Modificado");

		// Rename
		text.put("rename", new HashMap<String, String>());
		text.get("rename").put("en", "Rename");
		text.get("rename").put("fr", "Renommer");
		text.get("rename").put("es", "Renombrar");

		// Rename file
		text.put("renamefile", new HashMap<String, String>());
		text.get("renamefile").put("en", "Rename file");
		text.get("renamefile").put("fr", "Renommer fichier");
		text.get("renamefile").put("es", "Renombrar archivo");

		// Enter new name
		text.put("enternewname", new HashMap<String, String>());
		text.get("enternewname").put("en", "Enter new name");
		text.get("enternewname").put("fr", "Saisir nouveau nom");
		text.get("enternewname").put("es", "Ingrese nuevo nombre");

		// Compress (ZIP)
		text.put("compress", new HashMap<String, String>());
		// ZIP stays unchanged inside the parentheses in all three values.
		text.get("compress").put("en", "Compress (ZIP)");
		text.get("compress").put("fr", "Compresser (ZIP)");
		text.get("compress").put("es", "Comprimir (ZIP)");

		// Extract
		text.put("extract", new HashMap<String, String>());
		text.get("extract").put("en", "Extract");
		text.get("extract").put("fr", "Extraire");
		text.get("extract").put("es", "Extraer");

		// Compressing
		text.put("compressing", new HashMap<String, String>());
		text.get("compressing").put("en", "Compressing");
		text.get("compressing").put("fr", "Compression");
		text.get("compressing").put("es", "Comprimiendo");

		// Extracting
		text.put("extracting", new HashMap<String, String>());
		text.get("extracting").put("en", "Extracting");
		text.get("extracting").put("fr", "Extraction");
		text.get("extracting").put("es", "Extrayendo");

		// Extract here
		text.put("extracthere", new HashMap<String, String>());
		text.get("extracthere").put("en", "Extract here");
		text.get("extracthere").put("fr", "Extraire ici");
		text.get("extracthere").put("es", "Extraer aquí");

		// The file was extracted to
		text.put("fileextracted", new HashMap<String, String>());
		// Ends with the preposition to, vers or en, so the destination has to follow it. The
		// "filecouldnotextracted" key below has the same shape.
		text.get("fileextracted").put("en", "The file was extracted to");
		text.get("fileextracted").put("fr", "Le fichier a été extrait vers");
		text.get("fileextracted").put("es", "El archivo ha sido extraido en");

		// The file could not be extracted to
		text.put("filecouldnotextracted", new HashMap<String, String>());
		text.get("filecouldnotextracted").put("en", "The file could not be extracted to");
		text.get("filecouldnotextracted").put("fr", "Le fichier n'a pas pu être extrait vers");
		text.get("filecouldnotextracted").put("es", "El archivo no pudo ser extraido en");

		// Could not compress to
		text.put("couldnotcompress", new HashMap<String, String>());
		// Last block of the table. A new key added after it needs the same map put plus three
		// writes: without the map, get() for that key throws NullPointerException, and without a
		// language's write it returns null.
		text.get("couldnotcompress").put("en", "Could not compress to");
		text.get("couldnotcompress").put("fr", "Impossible de compresser vers");
		text.get("couldnotcompress").put("es", "No se pudo comprimir en");
	}
}
