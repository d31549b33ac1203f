// Minimal SCORM 1.2 runtime: keeps the suspend data in localStorage under api_scormpool.
var pool = JSON.parse(localStorage.getItem('api_scormpool') || '{}');
function save() { localStorage.setItem('api_scormpool', JSON.stringify(pool)); }
window.API = { LMSInitialize: function () { return 'true'; }, LMSFinish: function () { save(); return 'true'; },
  LMSGetValue: function (k) { return pool[k] || ''; }, LMSSetValue: function (k, v) { pool[k] = v; save(); return 'true'; },
  LMSCommit: function () { save(); return 'true'; }, LMSGetLastError: function () { return '0'; } };
function finish() { API.LMSSetValue('cmi.core.lesson_status', 'completed'); API.LMSFinish(''); }
