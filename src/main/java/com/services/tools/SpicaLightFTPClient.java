/*
 * Uploads local files to an FTP server through one shared client instance. getClient builds it on
 * first use, and the setters then fill in credentials and paths. transferFile opens the connection
 * on demand (connect, check the greeting, log in), switches to binary mode, changes to the
 * destination directory and stores the file. Each reply code is checked, and any failure becomes a
 * ProcessException. The session stays open in the wrapped FTPClient between transfers until
 * closeConnection sends QUIT and disconnects.
 */
package com.services.tools;

import com.fenmevik.ProcessException;

import java.io.FileInputStream;
import java.io.IOException;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPReply;

/**
 * Clase para transferir ficheros mediante FTP.
 * 
 */
public class SpicaLightFTPClient extends FTPClient{
	/**
	 * The shared instance returned by getClient; because it is static, every caller shares the
	 * same paths and credentials.
	 */
	private static SpicaLightFTPClient mftpSpicaClient = null;

	private String msFtpUrl = "";
	private String msUsername = "";
	private String msPassword = "";
	private String msDestPath = "";
	private String msSourcePath = "";	

	/**
	 * All connects, commands and reply codes go through this wrapped client, and its connection
	 * state carries across calls.
	 */
	FTPClient mfcFtpClient = null;

	public void setFtpUrl(String psData) {
		msFtpUrl = psData; 
	}	
	
	public void setUsername(String psData) {
		msUsername = psData; 
	}	

	public void setPassword(String psData) {
		msPassword = psData; 
	}	

	public void setSourcePath(String psData) {
		msSourcePath = psData; 
	}	

	public void setDestPath(String psData) {
		msDestPath = psData; 
	}	
	/**
	 * Constructor de la clase SpicaLightFTPClient
	 */
	private SpicaLightFTPClient(String psFtpUrl ) {
		msFtpUrl = psFtpUrl;
		mfcFtpClient = new FTPClient();
	}	
	/**
	 * Obtiene la instancia unica de SpicaLightFTPClient.
	 */
	public static SpicaLightFTPClient getClient( String psFtpUrl ) {
		// The URL only counts on the first call; later calls return the existing instance
		// unchanged, and setFtpUrl changes the host used by the next connect.
		if (mftpSpicaClient == null)
			mftpSpicaClient = new SpicaLightFTPClient(psFtpUrl );
		
		return mftpSpicaClient;
	}	
	/**
	 * Transfiere un fichero (psFileName) a la ruta definida en la clase
	 */
	public void transferFile( String psFileName ) throws ProcessException {
		
		// openConnection either returns true or throws, so the transfer steps run whenever no
		// exception is raised.
		if ( openConnection() ){
			
			int liResponseCode = 0;
			String lsFullFilePath = "";	

			try {
				//Realiza la tranferencia
				//1- set BINARY mode
				mfcFtpClient.setFileType(FTP.BINARY_FILE_TYPE);
				// Each command is followed by getReplyCode, and only a positive completion (2xx)
				// reply lets the next step run.
				liResponseCode = mfcFtpClient.getReplyCode();
 
				if (!FTPReply.isPositiveCompletion(liResponseCode)) {
					throw new ProcessException("Error al cambiar el tipo de fichero a I",
							"Codigo de error " + liResponseCode, 
							mfcFtpClient.getReplyString() );
				}				

				//2- change to the propper directory
				mfcFtpClient.changeWorkingDirectory(msDestPath);
				liResponseCode = mfcFtpClient.getReplyCode();
				if (!FTPReply.isPositiveCompletion(liResponseCode)) {
					throw new ProcessException("Error cambiar de ruta",
						"Codigo de error " + liResponseCode, 
						mfcFtpClient.getReplyString() );
				}				
				//3- Store file to server.
				lsFullFilePath = msSourcePath + psFileName;
				// The local path is a plain concatenation, so msSourcePath needs its trailing
				// separator, e.g. "/data/out/" + "a.txt" gives "/data/out/a.txt"; the remote name
				// is the bare psFileName, relative to msDestPath.
				FileInputStream lfisInput = new FileInputStream(lsFullFilePath);
				try {
					mfcFtpClient.storeFile(psFileName, lfisInput);
				} finally {
					// Closing in finally releases the local file even when storeFile throws.
					lfisInput.close();
				}
				liResponseCode = mfcFtpClient.getReplyCode();
				if (!FTPReply.isPositiveCompletion(liResponseCode)) {
					throw new ProcessException("Error al transferir el fichero",
							"Codigo de error " + liResponseCode,
							mfcFtpClient.getReplyString()
							);
				}
			}catch (IOException ioExc) {
				// Any I/O failure in these steps, including a missing local file, is reported with
				// the full local path.
				throw new ProcessException(
					"Error al transeferir el fichero",
					lsFullFilePath,
					ioExc.getMessage()
				);				
			}			
		}//if ( openConnection() )
	}
	/**
	 * Abre la conexion con el FTP 
	 */
	public boolean openConnection() 
	throws ProcessException {
		
		// A connected client is reused, so only the first transfer of a session pays for connect
		// and login.
		if (!mfcFtpClient.isConnected()){
			//Realiza la conexion
			try {
				mfcFtpClient.connect(msFtpUrl);
				int lsCodRespuesta = mfcFtpClient.getReplyCode();
			
				if (!FTPReply.isPositiveCompletion(lsCodRespuesta)) {
					// Disconnecting before throwing leaves the client unconnected, so the next
					// openConnection tries again from scratch.
					mfcFtpClient.disconnect();
					throw new ProcessException(
						"El servidor FTP ha rechazado la conexion",
						"Codigo de error " + lsCodRespuesta,
						mfcFtpClient.getReplyString()
					);
		
				}//if (!FTPReply.isPositiveCompletion(lsCodRespuesta)) 
							
				try {
					login();
				} catch (ProcessException loginExc) {
					// On a failed login the socket is dropped too, so a later call reconnects
					// instead of reusing a session that is not logged in.
					mfcFtpClient.disconnect();
					throw loginExc;
				}
				
			}catch (IOException e) {
				throw new ProcessException(
					"El servidor FTP ha rechazado la conexion ",
					mfcFtpClient.getReplyString(),
					e.getMessage()
				);
			}
		}

		return true;
	}
	/**
	 * Abre la conexion por FTP (USER/PASS) 
	 */
	private void login() 
	throws ProcessException {
		try {
				mfcFtpClient.login(msUsername, msPassword);
				int lsCodRespuesta = mfcFtpClient.getReplyCode();
			
				// The reply code decides success here: 230 passes, while 530 throws.
				if (!FTPReply.isPositiveCompletion(lsCodRespuesta)) {
					throw new ProcessException(
						"El servidor FTP ha rechazado la conexion",
						"Usuario o contrase\u00f1a no validos",
						mfcFtpClient.getReplyString()
					);
		
				}//if (!FTPReply.isPositiveCompletion(lsCodRespuesta)) 
			} catch (IOException ioExc) {
				throw new ProcessException(
					"El servidor FTP ha rechazado la conexion" +
						": se ha producido un error al validar el usuario",
					mfcFtpClient.getReplyString(),
					ioExc.getMessage()
				);
		}
	}

	public void logoutServer() 
	throws ProcessException {
		try {
			// logout returns false when QUIT is not accepted; after a true result the reply code
			// is checked as well.
			if (!mfcFtpClient.logout()) {
				throw new ProcessException(
				"El servidor FTP ha rechazado el comando QUIT",
				mfcFtpClient.getReplyString(),
				""
				);
			}//if (!mfcFtpClient.logout())

			int lsCodRespuesta = mfcFtpClient.getReplyCode();

			if (!FTPReply.isPositiveCompletion(lsCodRespuesta)) {
				throw new ProcessException(
					"El servidor FTP ha rechazado el comando QUIT",
					mfcFtpClient.getReplyString(),
					""
				);
			
			}//if (!FTPReply.isPositiveCompletion(lsCodRespuesta)) 
								
		} catch (IOException ioExc) {
			throw new ProcessException(
				"El servidor FTP ha rechazado el comando QUIT",
				mfcFtpClient.getReplyString(),
				ioExc.getMessage()
			);
		}
	}

	public void closeConnection() 
	throws ProcessException {
		if ( mfcFtpClient.isConnected() ){
			try {
				try {
					// The finally disconnects whichever way QUIT goes, and a ProcessException from
					// logoutServer still propagates afterwards.
					logoutServer();
				} finally {
					mfcFtpClient.disconnect();
				}
			}catch (IOException ioExc) {
				// Only an IOException from disconnect arrives here, since logoutServer wraps its
				// own I/O errors.
				throw new ProcessException(
					"Error al cerrar la conexion del cliente FTP ",
					mfcFtpClient.getReplyString(),
					ioExc.getMessage()
				);
			}//catch (IOException ioExc)
		}
	}
}
