/*
 * Fetches a URL by HTTP GET and returns the response body as text, with each line followed by a
 * newline.
 */
package com.fenrezo.helidroid_full;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URI;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class Http {
	
	static public String getPage(String url) {

		StringBuffer buffer = new StringBuffer("");
		BufferedReader reader = null;
		DefaultHttpClient httpclient = null;
		try
		{
			//Connection avec le serveur puis execution de la requete
			HttpGet requete = new HttpGet();
			requete.setURI(new URI(url));
			//Timeouts de connexion et de lecture
			HttpParams httpParameters = new BasicHttpParams();
		    // Connecting may take up to 4 seconds, and each read may wait up to 5 seconds before
		    // failing.
		    int timeoutConnection = 4000;
		    HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
		    int timeoutSocket = 5000;
		    HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);
			httpclient = new DefaultHttpClient(httpParameters);
			HttpResponse reponse = httpclient.execute(requete);
			InputStream contenu = reponse.getEntity().getContent();
			reader = new BufferedReader(new InputStreamReader(contenu));
			
			String ligneCodeHTML = reader.readLine();
			while( ligneCodeHTML != null )
			{
				buffer.append(ligneCodeHTML);
				buffer.append("\n");
				ligneCodeHTML = reader.readLine();
			}
		}
		catch(Exception e)
		{
			// Any failure, including a bad URL or a timeout, is only logged; the method then
			// returns whatever lines were read so far, possibly an empty string, so callers cannot
			// tell a failure from an empty page.
			Log.e("Heli", "erreur"+e.getMessage());

		}
		finally
		{
			try {
				if ( reader != null )
					reader.close();
			} catch (IOException e) {
				Log.e("Heli", "erreur"+e.getMessage());
			}
			// A new client is built on every call, so its connection manager is shut down here to
			// release the connection.
			if ( httpclient != null )
				httpclient.getConnectionManager().shutdown();
		}
				
		return buffer.toString();
	}
}
